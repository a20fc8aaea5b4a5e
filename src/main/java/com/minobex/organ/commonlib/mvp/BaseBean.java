/*
 * Empty base class that makes every subclassing bean Serializable.
 */
package com.minobex.organ.commonlib.mvp;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
