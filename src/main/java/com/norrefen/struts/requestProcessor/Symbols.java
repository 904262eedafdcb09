/*
 * Holds one string constant for each request-processing step, each equal to the method name used
 * in RequestProcessorBridge and RequestProcessorWrapper. All 21 are collected in methodNames. The
 * class also builds scoped ids by putting a fixed prefix in front of a given id.
 */
package com.norrefen.struts.requestProcessor;

/**
 * Names of the request processor methods and helpers for building request processor scope ids.
 */
public class Symbols {
  public static final java.lang.String PROCESS_ACTION_CREATE = "processActionCreate";

  public static final java.lang.String PROCESS_ACTION_FORM = "processActionForm";

  public static final java.lang.String PROCESS_FORWARD_CONFIG = "processForwardConfig";

  public static final java.lang.String PROCESS_ACTION_PERFORM = "processActionPerform";

  public static final java.lang.String PROCESS_CONTENT = "processContent";

  public static final java.lang.String PROCESS_EXCEPTION = "processException";

  public static final java.lang.String PROCESS_FORWARD = "processForward";

  public static final java.lang.String PROCESS_INCLUDE = "processInclude";

  public static final java.lang.String PROCESS_LOCALE = "processLocale";

  public static final java.lang.String PROCESS_MAPPING = "processMapping";

  public static final java.lang.String PROCESS_NO_CACHE = "processNoCache";

  public static final java.lang.String PROCESS_MULTIPART = "processMultipart";

  public static final java.lang.String PROCESS_PATH = "processPath";

  public static final java.lang.String PROCESS_POPULATE = "processPopulate";

  public static final java.lang.String PROCESS_PREPROCESS = "processPreprocess";

  public static final java.lang.String PROCESS_ROLES = "processRoles";

  public static final java.lang.String PROCESS_VALIDATE = "processValidate";

  public static final java.lang.String DO_INCLUDE = "doInclude";

  public static final java.lang.String DO_FORWARD = "doForward";

  public static final java.lang.String INTERNAL_MODULE_RELATIVE_INCLUDE = "internalModuleRelativeInclude";

  public static final java.lang.String INTERNAL_MODULE_RELATIVE_FORWARD = "internalModuleRelativeForward";

  /**
   * Holds the 17 process step names first, then the four include and forward names; for example,
   * methodNames[0] is processActionCreate and methodNames[20] is internalModuleRelativeForward.
   * The reference is final, but individual elements can still be reassigned.
   */
  public static final java.lang.String[] methodNames = new java.lang.String[]{
    PROCESS_ACTION_CREATE,PROCESS_ACTION_FORM,PROCESS_FORWARD_CONFIG,
    PROCESS_ACTION_PERFORM,
    PROCESS_CONTENT,
    PROCESS_EXCEPTION,
    PROCESS_FORWARD,
    PROCESS_INCLUDE,
    PROCESS_LOCALE,
    PROCESS_MAPPING,
    PROCESS_NO_CACHE,
    PROCESS_MULTIPART,
    PROCESS_PATH,
    PROCESS_POPULATE,
    PROCESS_PREPROCESS,
    PROCESS_ROLES,
    PROCESS_VALIDATE,
    DO_INCLUDE,
    DO_FORWARD,INTERNAL_MODULE_RELATIVE_INCLUDE,INTERNAL_MODULE_RELATIVE_FORWARD};

  /**
   * All members are static, so an instance carries no state.
   */
  public Symbols() {
  }

  /**
   * The prefix has no trailing slash, so scopeId adds no separator of its own.
   */
  public static final java.lang.String requestProcessorScopePrefix() {
    return "/requestProcessor";
  }

  /** Prefixes the given id with the request processor scope prefix. */
  public static java.lang.String scopeId(
    java.lang.String id
  ) {
    // For example, scopeId("/main") gives "/requestProcessor/main" and scopeId("main") gives
    // "/requestProcessormain". A null id gives "/requestProcessornull", because
    // StringBuffer.append writes a null String as "null".
    StringBuffer buf = new StringBuffer();
    buf.append(requestProcessorScopePrefix());
    buf.append(id);
    return buf.toString();
  }

}
