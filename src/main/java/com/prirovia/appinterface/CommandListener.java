package com.prirovia.appinterface;

/**
 * Single-method callback passing a message string. PriroviaApplication.setListener stores one
 * instance.
 */
public interface CommandListener{
	public void callback(String message);
}
