/*
 * Serializable model with no fields, so parsing JSON into it keeps nothing.
 */
package com.talrinex.data.model;

import java.io.Serializable;

public class WxPayModel implements Serializable {
}
