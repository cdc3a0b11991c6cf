/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.android.awish.thumbcommweal.data.bean;

public class DrbTGBean{

}
