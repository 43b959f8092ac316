/*
 * Uses the library as a plug-in step would: parameters and a credential, a context, logging to a
 * property, an HTTP request with an auth hook, and a command run through CLI.
 */
import com.ralvibex.flowpdf.*
import com.ralvibex.flowpdf.client.BasicAuthRequestHook
import com.ralvibex.flowpdf.client.HTTPRequest
import com.ralvibex.flowpdf.components.CLI

// The library leaves AbstractParameter to its callers.
class Parameter implements AbstractParameter {
    String name
    String value

    String toString() { value }
}

StepParameters params = new StepParameters()
params.addParameters([new Parameter(name: 'endpoint', value: 'https://example.com/api'),
                      new Credential('admin', 's3cret', 'credential', 'basic_credential')])
println "Step parameters:\n${params}"
Credential cred = params.getRequiredCredential('basic_credential')

Context context = new ContextFactory([pluginName: 'EC-Example'], 'Deploy', 'run').newContext()
println "Context: ${context.pluginInfo.pluginName} / ${context.procedureName} / ${context.stepName}"

Log log = new Log(logLevel: '1')
log.setLogToProperty('/myJob/exampleLog')
log.info('Endpoint: ' + params.getParameter('endpoint').value)
log.debug('Credential: ' + cred)
println "Property /myJob/exampleLog:${FlowAPIWrapper.getFlowProperty('/myJob/exampleLog')}"

HTTPRequest request = new HTTPRequest(method: 'GET', path: '/items', query: [page: '1'])
new BasicAuthRequestHook(username: cred.userName, password: cred.secretValue).call(request)
println "Request: ${request.method} ${request.path} ${request.query} ${request.contentType} ${request.headers}"

CLI cli = (CLI) new CLI().init([workingDirectory: System.getProperty('user.dir')])
def result = CLI.runCommand(cli.newCommand('bash', 'echo', 'hello from', '$PWD'))
println "Command exit code: ${result.code}, output: ${result.stdOut.trim()}"
