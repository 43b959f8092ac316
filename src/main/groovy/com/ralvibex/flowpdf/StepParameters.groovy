/*
 * Holds a step's parameters as a name-to-AbstractParameter map plus a separate name list that
 * drives the list, map and string views. Lookups go through isParameterExists, which treats a null
 * value as absent. The optional getters return null, with getParameter also logging a warning,
 * while the 'Required' getters throw UnexpectedMissingValue. Every getter rejects a null name with
 * MissingFunctionArgument, and the credential getters also require the stored object to be a
 * Credential. Bulk additions and merge feed each parameter through addParameter, so one path
 * handles all additions.
 */
package com.ralvibex.flowpdf

import com.ralvibex.flowpdf.exceptions.MissingFunctionArgument
import com.ralvibex.flowpdf.exceptions.UnexpectedMissingValue
import com.ralvibex.flowpdf.exceptions.WrongFunctionArgumentType

import groovy.lang.Lazy

/**
 * Used to manage the parameters passed to the step of ElectricFlow plugin.
 *
  */
public class StepParameters {
  /**
   *  Map with parameter names as keys and AbstractParameter objects as values.
   */
  Map<String, AbstractParameter> parameters = [:]

  /** Parameter names in the order they were added */
  ArrayList<String> parametersList = new ArrayList<String>()

  /**
   * Default constructor.
   */
  public StepParameters() {
  }

  /**
   * Public constructor.
   *
   * @param parameters (Map<String, AbstractParameter>) - Map containing parameters where key string is name of parameter and
   * value object is subclass of AbstractParameter
   * @constructor
   */
  public StepParameters(Map<String, AbstractParameter> parameters) {
    // Save parameters order
    for (String key in parameters.keySet()) {
      // The name list is filled in the order the given map iterates its keys.
      parametersList.push(key)
      this.parameters.put(key, parameters.get(key))
    }
  }

  /**
   * Public constructor.
   *
   * @param parametersList (ArrayList<String>) - ArrayList containing parameters names
   * @param parameters (Map<String, AbstractParameter>) - Map containing parameters where key string is name of parameter and
   * value object is subclass of AbstractParameter
   * @constructor
   */
  public StepParameters(ArrayList<String> parametersList, Map<String, AbstractParameter> parameters) {
    // Both arguments are kept as given rather than copied, so later changes to either are seen by
    // this object; the list-based views assume every listed name has a map entry.
    this.parametersList = parametersList
    this.parameters = parameters
  }

  /**
   * Checks if parameter of given name exists in this StepParameters object.
   *
   * @param parameterName (String) - name of parameter to check
   * @return boolean - true if parameter exists, false otherwise
   */
  public boolean isParameterExists(String parameterName) {
    // A key mapped to null counts as missing, so every getter treats it the same as an absent
    // name.
    return parameters.containsKey(parameterName) && (parameters[parameterName] != null)
  }

  /**
   * Checks if parameter of given name exists in this StepParameters object and has non-empty value.
   *
   * @param parameterName (String) - name of parameter to check
   * @return true if parameter exists and has non-empty value, otherwise false
   */
  public boolean isParameterHasValue(String parameterName) {
    // Only the empty string counts as having no value; a null value differs from '' and so still
    // yields true.
    return isParameterExists(parameterName) && parameters[parameterName].value != ''
  }

  /**
   * Return parameter object by its name.
   *
   * @param parameterName - name of the parameter to return
   * @return Returns parameter object if parameter with given name was found, otherwise null
   */
  public AbstractParameter getParameter(String parameterName) {
    if (parameterName == null) {
      throw new MissingFunctionArgument('String (parameter name)', 'getParameter(String)')
    }
    if (!isParameterExists(parameterName)) {
      // logger is the lazily created FWLog instance declared at the end of the class.
      logger.warning("Requested parameter '${parameterName}' that does not exist.")
      return null
    }
    return parameters[parameterName]
  }

  /**
   * Return parameter object by its name.
   *
   * @param parameterName - name of the parameter to return
   * @return Returns parameter object if parameter with given name was found, otherwise throws UnexpectedMissingValue
   */
  public AbstractParameter getRequiredParameter(String parameterName) {
    if (parameterName == null) {
      throw new MissingFunctionArgument('String (parameter name)', 'getRequiredParameter(String)')
    }
    if (!isParameterExists(parameterName)) {
      throw new UnexpectedMissingValue("Required parameter '${parameterName}' does not exist")
    }
    // Existence is already checked, so the delegated getParameter call never reaches its warning
    // branch here.
    return getParameter(parameterName)
  }

  /**
   * Returns ArrayList containing names of parameters.
   *
   * @return ArrayList with all parameters names
   */
  public ArrayList<String> getParametersList() {
    // Built from the map's keys rather than from parametersList, so each name appears once, in the
    // map's own key order.
    return new ArrayList<String>(this.parameters.keySet())
  }

  /**
   * Adds new parameter.
   *
   * @param param Instance of class descended from AbstractParameter
   * @return void
   */
  public void addParameter(AbstractParameter param) {
    // A name already present keeps its place in the name list while its map entry is replaced, so
    // list-driven views visit it once and see the newer parameter.
    if (!parameters.containsKey(param.name)) {
      parametersList.push(param.name)
    }
    parameters.put(param.name, param)
  }

  /**
   * Adds new parameters from ArrayList.
   *
   * @param parameters ArrayList of instances of classes descended from AbstractParameter for adding
   * @return void
   */
  public void addParameters(ArrayList<AbstractParameter> parameters) {
    for (AbstractParameter param in parameters) {
      addParameter(param)
    }
  }

  /**
   * Merges given StepParameters object with this StepParameters.
   * @param otherParameters StepParameters object to merge with current
   * @return void
   */
  public void merge(StepParameters otherParameters) {
    // Goes through addParameter for each entry, so on a name clash the other object's parameter
    // replaces this one's.
    this.addParameters(otherParameters.asArrayList)
  }

  /**
   * Returns all parameters in an ArrayList.
   *
   * @return ArrayList of instances of classes descended from AbstractParameter
   */
  public ArrayList<AbstractParameter> getAsArrayList() {
    // Each listed name is resolved through getParameter, so a listed name with no map entry yields
    // a null element and a logged warning.
    ArrayList params = new ArrayList(parametersList.size())
    for (String parameterName in parametersList) {
      params.push(getParameter(parameterName))
    }
    return params
  }

  /**
   * Returns parameter values in a Map keyed by parameter name.
   *
   * @return Map
   */
  public Map<String, Object> getAsMap() {
    LinkedHashMap params = new LinkedHashMap(parametersList.size())
    for (String parameterName in parametersList) {
      // putIfAbsent keeps a repeated name once; because the map holds only the latest parameter
      // per name, the stored value is that latest parameter's value.
      params.putIfAbsent(parameterName, getParameter(parameterName).value)
    }
    return params
  }

  @Override
  public String toString() {
    StringBuilder res = new StringBuilder()

    for (String paramName in parametersList) {
      // Writes one indented line per listed name, with the parameter's own toString between
      // quotes.
      res.append("  - " + paramName + " : '" + getParameter(paramName).toString() + "'\n")
    }

    return res.toString()
  }

  /**
   * Return credential parameter object by its name.
   *
   * @param credentialName - name of the credential to return
   * @return Returns parameter object if parameter with given name was found, otherwise null
   */
  public Credential getCredential(String credentialName) {
    if (credentialName == null) {
      throw new MissingFunctionArgument('String (Credential name)', 'getCredential(String)')
    }

    // Unlike getParameter, an absent or null entry returns null quietly here, without logging a
    // warning.
    if (!isParameterExists(credentialName)) {
      return null
    }

    if (!(parameters[credentialName] instanceof Credential)) {
      throw new WrongFunctionArgumentType("Parameter '${credentialName}' is not a credential.")
    }

    return (Credential) parameters[credentialName]
  }

  /**
   * Return credential object by its name.
   *
   * @param credentialName - name of the credential to return
   * @return Returns credential object if credential with given name was found, otherwise throws UnexpectedMissingValue
   */
  public Credential getRequiredCredential(String credentialName) {
    if (credentialName == null) {
      throw new MissingFunctionArgument('String (credential name)', 'getRequiredCredential(String)')
    }
    if (!isParameterExists(credentialName)) {
      throw new UnexpectedMissingValue("Required parameter '${credentialName}' does not exist")
    }
    if (!(parameters[credentialName] instanceof Credential)) {
      throw new WrongFunctionArgumentType("Parameter '${credentialName}' is not a credential.")
    }
    // Existence and type are already checked, so this delegation simply returns the stored
    // credential.
    return getCredential(credentialName)
  }

  @Lazy private FWLog logger = FWLog.getInstance()
}
