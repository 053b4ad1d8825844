/*
 * Holds the tag used by the plugin's debug log calls.
 */
package com.dravanex.qnbpmachineplugin;

class QnBPMachinePluginConstant {

    static final String QN_BP_SDK_TAG = "QNBPMachine_SDK";
}
