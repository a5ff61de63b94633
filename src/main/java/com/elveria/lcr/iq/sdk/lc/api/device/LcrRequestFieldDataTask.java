package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.RequestField;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_CALLBACK_TYPE;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_ITEMS;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_REQUEST_STATES;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MSG_DEF;
import com.elveria.lcr.iq.sdk.lc.api.constants.TASK.TASK_TYPE;

/**
 * Task that requests the data of a single field from the device
 */
public class LcrRequestFieldDataTask extends LcrTask {
    /**
     * Starts as the id of the requested item, and setField can replace it later, choosing the
     * message in work again.
     */
    private Integer field_number;

    private Boolean activateCallBack;
    private RequestField requestField;

    /**
     * A new task starts in the ADD_SUCCESS state.
     */
    private FIELD_REQUEST_STATES requestState = FIELD_REQUEST_STATES.ADD_SUCCESS;
    private LCP_MSG_DEF work;
    private LCPFieldCommandSelector fieldCmdSelector = new LCPFieldCommandSelector();

    /**
     * The constructor used the first time the field is created.
     * @param id of the task
     * @param requestField initial parameters needed for the field
     */
    public LcrRequestFieldDataTask(@NonNull String id, @NonNull RequestField requestField,@NonNull Boolean activateCallBack){
        // The start delay becomes the first-run wait and the request interval becomes the repeat
        // delay; the request count limits how many runs are made.
        super(id,requestField.getStartDelay(), requestField.getRequestInterval());
        taskType = TASK_TYPE.SUBSCRIBE_FIELD;
        super.setRunCountLeft(requestField.getRequestCount());
        this.activateCallBack = activateCallBack;
        this.field_number = requestField.getItemToRequest().getId();
        this.requestField  = requestField;
        work = fieldCmdSelector.getLCPMessageForGetFieldInfo(field_number);
    }

    /**
     * The message the task sends to the device
     * @return the message used to request the field info
     */
    public LCP_MSG_DEF getWorkId() {
        return work;
    }

    /**
     * @return the number of the requested field
     */
    public Integer getFieldId() {
        return field_number;
    }

    /**
     * A null item leaves the field number unchanged.
     */
    public void setField(FIELD_ITEMS item) {
        if (item != null) {
            this.field_number = item.getValue().intValue();
            work = fieldCmdSelector.getLCPMessageForGetFieldInfo(field_number);
        }
    }

    public RequestField getRequestField() {
        return requestField;
    }

    public Integer getFieldNumber() {
        return field_number;
    }

    public void setCallbackActivation(Boolean activate){ this.activateCallBack = activate; }

    /**
     * @return ON_DATA_CHANGE if the callback is activated, otherwise NONE
     */
    @NonNull
    public FIELD_CALLBACK_TYPE getActivateCallBack() {
        // A null flag is treated the same as false.
        if (activateCallBack == null || !activateCallBack)
            return FIELD_CALLBACK_TYPE.NONE;
        else
            return FIELD_CALLBACK_TYPE.ON_DATA_CHANGE;
    }

    FIELD_REQUEST_STATES getRequestState() {return requestState; }

    void setRequestState(FIELD_REQUEST_STATES state) { requestState = state; }
}
