package com.prirovia.api.response.model.login;

import java.io.Serializable;

/**
 * The "userinfo" part of the login data. The app reads none of its fields, so none are mapped.
 * Serializable, since Data is put in an Intent or Bundle.
 */
public class Userinfo implements Serializable {

}
