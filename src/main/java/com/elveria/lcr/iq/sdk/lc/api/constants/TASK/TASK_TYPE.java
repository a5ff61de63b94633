package com.elveria.lcr.iq.sdk.lc.api.constants.TASK;

import androidx.annotation.Keep;

/**
 * Kept from shrinking so the task types survive code stripping; NONE marks no task.
 */
@Keep
public enum TASK_TYPE {

    NONE,

    //subscribe to big field by field number
    
    SUBSCRIBE_FUEL_PROCESS, 


    //subscribe on field by field number
   
    SUBSCRIBE_FIELD, 


    //publish on field by field number (write to device on configuration fields)
  
    PUBLISH_FIELD 


}
