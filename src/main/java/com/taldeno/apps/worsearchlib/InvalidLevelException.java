/*
 * Extends Throwable directly, so catch (Exception) blocks never catch it.
 */
package com.taldeno.apps.worsearchlib;

public class InvalidLevelException extends Throwable{
    public InvalidLevelException(String message){
        super(message);
    }
}
