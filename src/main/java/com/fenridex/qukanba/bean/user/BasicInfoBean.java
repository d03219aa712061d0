/*
 * An empty user bean with no fields or methods.
 */
package com.fenridex.qukanba.bean.user;

public class BasicInfoBean {
}
