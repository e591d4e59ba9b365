package config

/**
 * The default configuration object: callers (util.constants.ConstantsHolder, the lazy default of
 * app.dispatch.DefaultValueSupplier) only create it and hand it on; it carries no settings of its own.
 */
class DefaultConfig
