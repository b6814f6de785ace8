package com.prirovia.models;

/**
 * One entry of the "users" list of a message. The app reads none of its fields, so none are
 * mapped.
 */
public class User {

}
