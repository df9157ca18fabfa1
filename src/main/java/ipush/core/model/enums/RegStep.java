/*
 * Registration steps in declared order, from initial registration to completion.
 */
package ipush.core.model.enums;

public enum RegStep {
    INIT_REG,
    GET_SUPPORT_LIST,
    GET_REG_ID,
    REG_OWN_CHANNEL,
    REG_CHANNEL,
    SUBMIT_STATE,
    REG_COMPLETED
}
