/*
 * Serializable model with no fields. GoldInfoListCallback receives pages of it.
 */
package com.talrinex.data.model;

import java.io.Serializable;

public class GoldInfoModel implements Serializable {
}
