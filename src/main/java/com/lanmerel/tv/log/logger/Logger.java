package com.lanmerel.tv.log.logger;

import xcrash.ILogger;

/**
 * Logging back end of L: v/d/i/w/e with a tag, optionally with a throwable. It also serves as
 * xCrash's logger.
 */
public interface Logger extends ILogger {
}
