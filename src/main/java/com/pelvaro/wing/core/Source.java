package com.pelvaro.wing.core;

import com.pelvaro.wing.AccessTokenValidator;
import com.pelvaro.wing.AccountFormatConverter;
import com.pelvaro.wing.IdentityInfoRequester;
import com.pelvaro.wing.PasswordChanger;

/**
 * Interface that must be implemented by any class that serves data as
 * a source of resources to Engine(s).
 */
public interface Source extends Provider, PasswordChanger, AccessTokenValidator, AccountFormatConverter, IdentityInfoRequester {

   /** Provide descriptive name for certain resources of the Plugin */
   public String getName();
   
}
