/*
 * Declares an empty public class that holds no state and defines no methods.
 */
package com.welbera.arcu2b.login.olduser.selectrole;

public class SelectRoleViewModel {
}
