package com.icbc.pay.common.base;

import java.io.Serializable;

/**
 * Base of the SDK's response beans.
 */
public class Entity implements Serializable {
}
