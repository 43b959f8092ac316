/*
 * Wraps shell command execution for plugin code. init reads a required working directory and an
 * optional results directory from a configuration map. The newCommand overloads build Command
 * objects bound to that working directory, and the static runCommand starts the rendered process
 * and packs its exit code and output into an ExecutionResult. init must run before newCommand,
 * because every overload copies the workingDirectory field, which stays null until init sets it.
 * runCommand and isWindows need no instance and can be called on their own.
 */
package com.ralvibex.flowpdf.components

import com.ralvibex.flowpdf.FWLog
import com.ralvibex.flowpdf.FlowPlugin
import com.ralvibex.flowpdf.components.cli.Command
import com.ralvibex.flowpdf.components.cli.ExecutionResult
import com.ralvibex.flowpdf.exceptions.MissingFunctionArgument

import groovy.lang.Lazy
import groovy.transform.PackageScope

import org.jetbrains.annotations.NotNull

/**
 * This class stores CLI execution information and can be used to run commands on hosts.*/
public class CLI extends Component {

    /**
     * Set by init and handed to every Command this component creates.
     */
    private File workingDirectory
    /**
     * Set by init; it falls back to workingDirectory when the configuration gives none.
     */
    private File resultsDirectory

    /**
     * Created on first use and shared with the static runCommand.
     */
    @Lazy
    @PackageScope
    static FWLog logger = FWLog.getInstance()

    //// Method Overrides

    /** {@inheritDoc} */
    @Override
    boolean isEFComponent() {
        // Marks CLI as part of the SDK, overriding the false default in Component.
        return true
    }

    /** {@inheritDoc}*/
    @Override
    public Component init(
            @NotNull Map<String, Object> configuration,
            FlowPlugin plugin) {
        // Groovy truth rejects both a missing key and an empty string here.
        if (!configuration["workingDirectory"]) {
            throw new MissingFunctionArgument("initValues map for instantiating the CLI component should contain " +
                    "a 'workingDirectory' field.")
        }
        this.workingDirectory = new File(configuration["workingDirectory"] as String)

        // For example, a map holding only workingDirectory "/tmp/job" leaves resultsDirectory
        // pointing at the same "/tmp/job" directory.
        this.resultsDirectory = configuration["resultsDirectory"]
                ? new File(configuration["resultsDirectory"] as String)
                : this.workingDirectory
        return this
    }

    /**
     * Creates a new empty command object.
     *
     * @param shell specify the name of the default shell based on the OS. Usually "bash" is the default one for Linux
     *              and "cmd" for Windows.
     *
     * @return {@link Command} object with no arguments.*/
    Command newCommand(String shell) {
        // Starts with an empty mutable list so arguments can be appended afterwards.
        return new Command(shell: shell, args: new ArrayList<String>(), workingDirectory: this.workingDirectory)
    }

    /**
     * Creates a new command object, but immediately sets up shell and the initial arguments.
     *
     * @param shell specify the name of the default shell based on the OS. Usually "bash" is the default one for Linux
     *              and "cmd" for Windows.
     * @param args variable list of arguments that will be immediately added to the command. The first one is usually
     *             the command itself.
     *
     * @return {@link Command} object with specified initial arguments.*/
    Command newCommand(String shell, String... args) {
        // Sized to the varargs count; a call with no args gives an empty list, as the two-argument
        // overload does.
        def argsList = new ArrayList<String>(args.length)
        for (arg in args) {
            argsList.add(arg)
        }
        return new Command(shell: shell, args: argsList, workingDirectory: this.workingDirectory)
    }

    Command newCommand(String shell, ArrayList<String> args) {
        return new Command(shell: shell, args: args, workingDirectory: this.workingDirectory)
    }

    public static ExecutionResult runCommand(Command command) throws IOException {
        ProcessBuilder pb = command.renderCommand()
        // Built before the try so both error branches can name the command in their log lines.
        String commandRepresentation = pb.command().join(" ")
        try {
            Process process = pb.start()
            StringBuffer out = new StringBuffer()
            StringBuffer err = new StringBuffer()
            // Reads stdout and stderr into the buffers while the process runs, so it is not stalled
            // by full output pipes, and returns once the process has ended and both are read whole.
            process.waitForProcessOutput(out, err)
            def resultMap = [
                    "code"  : process.exitValue(),
                    "stdOut": out.toString(),
                    "stdErr": err.toString()
            ]
            logger.trace("Result: ", resultMap.toString())
            return new ExecutionResult(
                    resultMap
            )
        } catch (IOException ioe) {
            // Start or I/O failures are logged and then rethrown to the caller.
            logger.error("OS returned error while executing the command '${commandRepresentation}'.", ioe.getMessage())
            throw ioe
        } catch (RuntimeException ex) {
            // Other runtime failures are logged and turned into a null result, so callers must
            // check for null.
            logger.error("Error happened during execution of the command '${commandRepresentation}'.", ex.getMessage())
            return null
        }
    }

    static boolean isWindows() {
        // Matches any OS name that contains "windows", ignoring case.
        String osName = System.properties["os.name"]
        return osName.toLowerCase().contains("windows")
    }
}
