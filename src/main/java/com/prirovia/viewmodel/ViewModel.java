package com.prirovia.viewmodel;

/**
 * ViewModel interface
 */

public interface ViewModel {

    /**
     * Destroy method to destroy resources used in view model classes.
     */

    public void destroy();
}
