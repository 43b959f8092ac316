/*
 * Filters messages by a numeric verbosity level and prints them to standard output under a
 * bracketed level header. It can also append them to a Flow property through FlowAPIWrapper. A
 * static default level seeds each new instance unless the constructor is given its own level.
 * Every incoming level passes through sanitizeLogLevel, which turns it into an integer within the
 * ERROR to TRACE range.
 */
package com.ralvibex.flowpdf

/**
 * The class for logging in plugins. It covers the common parts of logging:
 * filtering by logging level, printing messages and appending them to a Flow property.
 * Setting default logging level and its formatting allows
 * to standardize all plugins logging, making it easier to support them.
 *
 */
public class Log {
  /** Default log level for all logger instances */
  private static int defaultLogLevel = LOG_INFO

  /** Current log level */
  private int logLevel

  /** Property to append logs to */
  private String logToProperty

  /**
   * Lower numbers are more severe, and a message is emitted only when its level is at or below the
   * instance level: at INFO (0) a warning (-1) prints but debug (1) is skipped.
   */
  static final int LOG_ERROR   = -2
  static final int LOG_WARNING = -1
  static final int LOG_INFO    =  0
  static final int LOG_DEBUG   =  1
  static final int LOG_TRACE   =  2

  Log (Map<String, String> initArgs = [:]) {
    // A missing or empty 'logLevel' is falsy in Groovy, so both fall back to the static default as
    // it stands at construction time.
    String rawLogLevel = initArgs['logLevel'] ? initArgs['logLevel'] : this.defaultLogLevel.toString()
    this.logLevel = sanitizeLogLevel(rawLogLevel)
  }

  /**
   * Set the default log level for following {@code Log} initializations.
   * Setting log level will not affect already initialized objects.
   *
   * @param level - log level to set
   */
  public static void setDefaultLogLevel(String level) {
    defaultLogLevel = sanitizeLogLevel(level)
  }

  /**
   * Use to update the current log level of an object.
   *
   * @param level - log level to use
   */
  public void setLogLevel(level) {
    this.logLevel = sanitizeLogLevel(level as String)
  }

  /**
    * set the property to append log text to
    *
    * @param logProperty - property name
    */
  public void setLogToProperty(String logProperty) {
    // A null or empty name is ignored, keeping any property set earlier.
    if (!logProperty) {
      return
    }

    this.logToProperty = logProperty
  }

  /** Log an error message */
  public void error(String...messages) {
    this.log(LOG_ERROR, messages)
  }

  /** Log a warning message */
  public void warning(String...messages) {
    this.log(LOG_WARNING, messages)
  }

  /** Log an info message */
  public void info(String...messages) {
    this.log(LOG_INFO, messages)
  }

  /** Log a debug message */
  public void debug(String...messages) {
    this.log(LOG_DEBUG, messages)
  }

  /** Log a trace message */
  public void trace(String...messages) {
    this.log(LOG_TRACE, messages)
  }

  private void log(int level, String...messages) {
    if (level > logLevel) {
      return
    }
    String name = getLevelName(level)
    String logString = "[" + name + "]\n" + messages.join('\n')

    // On every emitted message the property is read, extended with a newline and the new block,
    // and written back, all before the console line is printed.
    if (logToProperty) {
      String currentLogs = ''

      try {
        currentLogs = FlowAPIWrapper.getFlowProperty(logToProperty)
      } catch (RuntimeException re) {
        // a missing property is treated as empty
      }

      FlowAPIWrapper.setFlowProperty(logToProperty, currentLogs + '\n' + logString)
    }

    println(logString)
  }

  /**
   * Parses the value's string form; non-numeric input becomes INFO with a console notice, and
   * numbers outside -2..2 are clamped, e.g. '5' becomes TRACE (2) and '-7' becomes ERROR (-2).
   */
  public static int sanitizeLogLevel(Object level) {
    try {
      level = Integer.valueOf(level as String)
    } catch (NumberFormatException nfe) {
      println "Wrong log level '" + level + "'. Setting to default level 'Info'"
      level = LOG_INFO
    }

    if (level < LOG_ERROR) {
      level = LOG_ERROR
    } else if (level > LOG_TRACE) {
      level = LOG_TRACE
    }

    return level
  }

  String getLevelName(Integer level) {
    switch (level) {
      case LOG_ERROR:
        return 'ERROR'
      case LOG_WARNING:
        return 'WARNING'
      case LOG_INFO:
        return 'INFO'
      case LOG_DEBUG:
        return 'DEBUG'
      case LOG_TRACE:
        return 'TRACE'
      default:
        return 'LOG'
    }
  }
}
