/*
 * Command lines built by the CLI component and run through a shell.
 */
package com.ralvibex.flowpdf.components

import com.ralvibex.flowpdf.components.cli.Command
import com.ralvibex.flowpdf.components.cli.ExecutionResult
import com.ralvibex.flowpdf.exceptions.MissingFunctionArgument

import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

import static groovy.test.GroovyAssert.shouldFail

class CLITest {

    /**
     * Each test gets a fresh temporary directory to use as its working directory.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder()

    @Test
    void initTakesTheDirectoriesAndCommandsUseTheWorkingOne() {
        String dir = folder.root.path
        CLI cli = (CLI) new CLI().init([workingDirectory: dir])
        CLI withResults = (CLI) new CLI().init([workingDirectory: dir, resultsDirectory: '/tmp/results'])

        // Without a results directory, the working directory serves as one. A working directory is
        // required.
        assert cli.resultsDirectory == new File(dir) && withResults.resultsDirectory == new File('/tmp/results')
        shouldFail(MissingFunctionArgument) { new CLI().init([resultsDirectory: dir]) }

        ArrayList<String> given = ['ls', '-l']
        // Arguments may come as varargs or as one list. A given list is stored as is, not copied.
        assert cli.newCommand('bash').args == []
        assert cli.newCommand('bash', 'echo', 'hi').args == ['echo', 'hi']
        Command command = cli.newCommand('bash', given)
        assert command.args.is(given) && command.workingDirectory == new File(dir)
        assert command.renderCommand().command() == ['bash', '-c', 'ls -l']
    }

    @Test
    void runsACommandInTheWorkingDirectoryAndReadsItsWholeOutput() {
        CLI cli = (CLI) new CLI().init([workingDirectory: folder.root.path])
        // The expected output is the canonical folder path from pwd, then the numbers 1 to 2000,
        // each line ending in a newline.
        String expected = folder.root.canonicalPath + '\n' + (1..2000).join('\n') + '\n'

        // The output is read as the command runs; every run must give it whole, not cut at the exit.
        100.times {
            // '&&' reaches the shell as plain text, so seq runs only after pwd succeeds.
            ExecutionResult result = CLI.runCommand(cli.newCommand('bash', 'pwd', '&&', 'seq', '1', '2000'))
            assert [result.code, result.stdOut, result.stdErr] == [0, expected, '']
        }
    }

    @Test
    void givesTheCodeAndErrorsOfAFailingCommand() {
        CLI cli = (CLI) new CLI().init([workingDirectory: folder.root.path])
        // The whole command is passed as one argument, and the shell splits it. ls exits with 2
        // for the missing file.
        ExecutionResult result = CLI.runCommand(cli.newCommand('bash', 'ls no-such-file'))

        assert result.code == 2 && result.stdOut == ''
        assert result.stdErr.contains('no-such-file')
    }
}
