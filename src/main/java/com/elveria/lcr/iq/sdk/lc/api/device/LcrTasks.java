/*
 * Schedules and runs field subscription requests for a device. Callers stage additions and
 * removals through addUserRequestField and removeUserRequestedField, each staging list guarded by
 * its own lock, and executeTask applies them later on its own thread of work. Each executeTask
 * call first applies the staged removals, then validates and queues the staged additions, then
 * polls at most one due task from the delay queue and sends its field request over LCP. After a
 * run the task either leaves the queue, when its run count is used up, or has its run time
 * refreshed and is queued again. Progress reaches the device's field listeners as request-state
 * transitions plus add, remove and failure notices.
 */
package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.FieldItem;
import com.elveria.lcr.iq.sdk.R;
import com.elveria.lcr.iq.sdk.RequestField;
import com.elveria.lcr.iq.sdk.SDKSubscribeException;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_CALLBACK_TYPE;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_REQUEST_STATES;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MESSAGE_CODES;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MSG_DEF;
import com.elveria.lcr.iq.sdk.lc.api.constants.SDK_ERROR_CODES;
import com.elveria.lcr.iq.sdk.lc.api.constants.SDK_TEXT;
import com.elveria.lcr.iq.sdk.lc.api.constants.TASK.TASK_TYPE;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.DelayQueue;

public class LcrTasks extends DeviceBase {

    /**
     * The task type's text and the id joined by a colon, so field 12 gives "<type>:12"; one id per
     * field means a second subscription to the same field collides with the first.
     */
    private static final String TASK_ID_FORMAT = "%s:%s";

    /**
     * A DelayQueue hands out a task through poll only once its delay has expired, while the id
     * lookups below scan a toArray snapshot that also holds tasks not yet due.
     */
    private final Queue<LcrTask> taskList = new DelayQueue<>();

    /**
     * Task ids staged for removal, applied by the next executeTask; access is synchronized on the
     * list itself.
     */
    private final List<String> removeUserTasks = new ArrayList<>();

    /**
     * Requests staged for addition, validated and queued by the next executeTask; access is
     * synchronized on the list itself.
     */
    private final List<RequestField> addUserTasks = new ArrayList<>();

    private LCPFieldCommandSelector fieldCmdSelector = new LCPFieldCommandSelector();

    LcrTasks(Device device){
        super(device);
    }

    @Override
    void releaseAllResources(){
        taskList.clear();
        removeUserTasks.clear();
        addUserTasks.clear();
    }

    @Override
    void doDisconnectProcess(){

    }

    @Override
    void doConnectProcess(){

    }

    /**
     * Each queued subscribe task gets a removal notice carrying the cause; staged additions and
     * removals are then dropped by releaseAllResources without any notice.
     */
    void cancelAllWork(@NonNull String cause){
        for(LcrTask task : taskList){
            switch (task.getTaskType()) {
                case SUBSCRIBE_FIELD:
                    notifyFieldRequestTaskRemoved(task, cause);
                    break;
                default:
                    break;
            }
        }
        releaseAllResources();
    }



    /**
     * Returns false for null, for an id already in the queue or when the queue refuses the
     * element, so two tasks with the same id are never queued.
     */
    private Boolean addTask(LcrTask task) {
        return (task != null ) && !isTaskExist(task) && taskList.add(task);
    }

    @NonNull
    private Boolean checkFieldExistInUserList(@NonNull  RequestField requestField){
        // Looks the field id up in device.userFields; with no device or no field table the request
        // counts as not existing.
        if( device != null && device.fields != null){
            return device.userFields.getFieldItem(requestField.getItemToRequest().getId()) != null;
        }
        return false;
    }

    @NonNull
    private Boolean checkFieldRequestPermission(@NonNull RequestField requestField){
        if( device != null && device.fields != null ){
            return device.fields.isUserFieldReadPermission(requestField.getItemToRequest().getId());
        }
        return false;
    }

    /**
     * True when no task exists for this field's id; otherwise the request's own overwrite flag
     * decides.
     */
    @NonNull
    private Boolean checkFieldRequestOverWrite(@NonNull RequestField requestField){
        if(isTaskExist(formatTaskIdString(TASK_TYPE.SUBSCRIBE_FIELD, requestField.getItemToRequest().getId().toString()))){
            return requestField.getAllowOverWriteExistRequest();
        }
        return  true;
    }

    /**
     * Ids with no queued task are skipped silently; the list is cleared afterwards, so each staged
     * removal is applied once.
     */
    private void removeRequestedTasks(){
        if(removeUserTasks.isEmpty()){
            return;
        }
        synchronized (removeUserTasks) {
            for (String taskId : removeUserTasks) {
                LcrTask task = getTask(taskId);
                if (task != null) {
                    switch (task.getTaskType()) {
                        case SUBSCRIBE_FIELD:
                            notifyFieldRequestTaskRemoved(task, "Removed by user request");
                            break;
                        default:
                            break;
                    }
                    removeTask(task);
                }
            }
            removeUserTasks.clear();
        }
    }

    /**
     * Throws when an equal request is already staged; otherwise the request waits for the next
     * executeTask, but ADD from NONE is reported at once.
     */
    public void addUserRequestField(@NonNull RequestField requestField) throws SDKSubscribeException{
        synchronized (addUserTasks) {
            for (RequestField field : addUserTasks) {
                if (field.equals(requestField)) {
                    throw new SDKSubscribeException(device.rt.get(R.string.subscribe_add_command_failed),
                            new Throwable(device.rt.get(R.string.previous_operation_active)),
                            requestField);
                }
            }
            addUserTasks.add(requestField);
        }
        notifyFieldRequestTaskStateChanged(requestField, FIELD_REQUEST_STATES.ADD, FIELD_REQUEST_STATES.NONE);
    }

    /**
     * The whole batch runs under the staging lock, so a concurrent addUserRequestField waits until
     * all staged requests are handled and the list is cleared.
     */
    private void checkAllAddUserRequestFields(){
        synchronized (addUserTasks) {
            for (RequestField field : addUserTasks) {
                processUserRequestField(field);
            }
            addUserTasks.clear();
        }
    }

    /**
     * The checks run in order and the first one that fails sets the message; an exception thrown
     * by any check becomes the message instead.
     */
    private void processUserRequestField(@NonNull  RequestField requestField){
        String errorString = null;
        try {
            if(!checkFieldExistInUserList(requestField)){
                errorString = String.format(Locale.getDefault(), "Field data request failed. Field : (%d) %s not exist",
                        requestField.getItemToRequest().getId(), requestField.getItemToRequest().getFieldName());
            }else if(!checkFieldRequestPermission(requestField)){
                errorString = String.format(Locale.getDefault(), "Field data request failed. Field has no read permission : (%d) %s",
                        requestField.getItemToRequest().getId(), requestField.getItemToRequest().getFieldName());
            }else if(!checkFieldRequestOverWrite(requestField)){
                errorString = String.format(Locale.getDefault(), "Field data request failed. Can not add field request for field : (%d) %s. " +
                                "Request already exist and over write exist field parameter is false ",
                        requestField.getItemToRequest().getId(), requestField.getItemToRequest().getFieldName());
            }
        }catch (Exception e){
            errorString = e.getLocalizedMessage();
        }

        // A failed request reports ADD_FAILED from ADD plus an add-failed notice and is never
        // queued.
        if(errorString != null){
            notifyFieldRequestTaskStateChanged(requestField, FIELD_REQUEST_STATES.ADD_FAILED, FIELD_REQUEST_STATES.ADD);
            notifyFieldRequestTaskAddFailed( requestField, errorString);
            return;
        }

        String taskId = formatTaskIdString(TASK_TYPE.SUBSCRIBE_FIELD, requestField.getItemToRequest().getId().toString());
        // On overwrite the old task is removed, and its request reported as REMOVED and removed,
        // before the new task is queued, so the id is free for addTask().
        LcrTask tmpTask = getTask(taskId);
        if(tmpTask != null ){
            removeTask(taskId);
            updateSubscribeTaskState((LcrRequestFieldDataTask) tmpTask, FIELD_REQUEST_STATES.REMOVED);
            notifyFieldRequestTaskRemoved(tmpTask, "Same field is requested and old one is removed by over write");
        }

        // On success listeners learn whether an older request was replaced, then see QUEUED from
        // ADD.
        if(  addTask(new LcrRequestFieldDataTask(taskId, requestField, true)) ){
            if (tmpTask != null){
                notifyFieldRequestTaskAddSuccess(requestField, true);
            }else{
                notifyFieldRequestTaskAddSuccess(requestField, false);
            }
             notifyFieldRequestTaskStateChanged(requestField, FIELD_REQUEST_STATES.QUEUED, FIELD_REQUEST_STATES.ADD);
        }else{
            // The only failure reaching this branch is addTask refusing the new task.
            errorString = "Field data request failed. Internal error : Can not add task to task list";
            notifyFieldRequestTaskStateChanged(requestField, FIELD_REQUEST_STATES.ADD_FAILED, FIELD_REQUEST_STATES.ADD);
            notifyFieldRequestTaskAddFailed( requestField, errorString);
        }
    }

    /**
     * Only stages the id; a second removal for the same field while one is pending throws, and
     * whether a task exists is checked only when executeTask applies it.
     */
    public void removeUserRequestedField(@NonNull FieldItem requestField) throws  SDKSubscribeException{
        String taskIdString = formatTaskIdString(TASK_TYPE.SUBSCRIBE_FIELD, requestField.getId().toString());
        synchronized (removeUserTasks) {
            for (String taskId : removeUserTasks) {
                if (taskId.equals(taskIdString)) {
                    throw new SDKSubscribeException(device.rt.get(R.string.subscribe_add_command_failed),
                            new Throwable(device.rt.get(R.string.previous_operation_wait_for_remove)),
                            requestField);
                }
            }
            removeUserTasks.add(taskIdString);
        }
    }

    private Boolean isTaskExist(LcrTask task) {
        if (task != null) {
            return isTaskExist(task.getId());
        }
        return false;
    }

    /**
     * Linear scan over a snapshot of every queued task; a null id is never found.
     */
    public Boolean isTaskExist(String id) {
        if (id == null) return false;
        for(Object t: taskList.toArray()){
            if(((LcrTask)t).getId().equals(id)){
                return true;
            }
        }
        return false;
    }

    @Nullable
    private LcrTask getTask(@NonNull String id) {
        for(Object t: taskList.toArray()){
            if(((LcrTask)t).getId().equals(id)){
                return (LcrTask) t;
            }
        }
        return null;
    }

    private Boolean removeTask(LcrTask task){
        return ( task != null ) && taskList.remove(task);
    }

    private Boolean removeTask(List<LcrTask> tasks){
        return (tasks != null ) && taskList.removeAll(tasks);
    }

    private Boolean removeTask(@NonNull String id){
        for(Object t: taskList.toArray()){
            if(((LcrTask)t).getId().equals(id)){
                return removeTask((LcrTask) t);
            }
        }
        return false;
    }

    private void removeAll(){
        taskList.clear();
    }

    /**
     * Returns null when no task's delay has expired, even if the queue still holds tasks.
     */
    private LcrTask getTask(){
        return  taskList.poll();
    }

    private Integer getNumberOfWork(){
        return taskList.size();
    }

    /**
     * Notifies only on a real change, and does so before storing the new state, so the task's
     * current state serves as the old value.
     */
    private void updateSubscribeTaskState(LcrRequestFieldDataTask task, FIELD_REQUEST_STATES newState){
        if(task.getRequestState() != newState){
            notifyFieldRequestTaskStateChanged(task.getRequestField(), newState, task.getRequestState());
            task.setRequestState(newState);
        }
    }

    /**
     * Staged removals and additions are applied on every call, even when no task is due yet.
     */
    public void executeTask(){
        removeRequestedTasks();
        checkAllAddUserRequestFields();
        LcrTask task = getTask();
        if(task == null){
            return;
        }
        device.addSDKInternalEvent(InternalEvent.EVENT_STATUS.INFO, "USER_TASK",  "Request field task start");
        Boolean retValue =false;
        // Task types other than SUBSCRIBE_FIELD send nothing and leave retValue false, so they are
        // counted as an error.
        switch (task.taskType){
            case SUBSCRIBE_FIELD:{
                LcrRequestFieldDataTask subsTask = (LcrRequestFieldDataTask) task;
                FIELD_CALLBACK_TYPE useCallback;
                Integer extraValue = subsTask.getFieldId();
                LCP_MSG_DEF work = subsTask.getWorkId();
                updateSubscribeTaskState(subsTask, FIELD_REQUEST_STATES.CHECK_RELEVANT_FIELDS);
                updateRelevantFields(task);
                // The first run (run count 0) forces the callback; later runs use the task's own
                // callback type, e.g. a task on its third run uses getActivateCallBack().
                if(subsTask.getRunCount().equals(0L)){
                    useCallback = FIELD_CALLBACK_TYPE.FORCED;
                }else{
                    useCallback = subsTask.getActivateCallBack();
                }
                // The field's callback type is set before the request is sent.
                setDataChangedCallbackState(work, extraValue, useCallback);
                subsTask.addRunCount();
                updateSubscribeTaskState(subsTask, FIELD_REQUEST_STATES.RUNNING);
                try{
                    device.addUserDebugEvent(SDK_TEXT.USER_REQ_FIELD);
                    // The command is chosen from the field id, and the payload is converted for
                    // that command from the same id.
                    LCP_MSG_DEF tmpCommand = fieldCmdSelector.getLCPMessageForGetFieldInfo(subsTask.getFieldId());
                    device.lcpUtils.lcpMessage(
                            InternalEvent.EVENT_TYPES.USER_REQUEST,
                            tmpCommand,
                            null,
                            subsTask.getRequestField(),
                            fieldCmdSelector.convertLCPREQDataByCommandType(tmpCommand, extraValue));
                    updateSubscribeTaskState(subsTask, FIELD_REQUEST_STATES.RUN_SUCCESS);
                    retValue = true;
                    device.addUserDebugEvent(SDK_TEXT.USER_REQ_FIELD_OK);
                }catch (Exception e){
                    notifyOnFieldRequestTaskFailed(subsTask.getRequestField(), e);
                    updateSubscribeTaskState(subsTask, FIELD_REQUEST_STATES.RUN_FAILED);
                    retValue = false;
                    device.addUserErrorEvent(SDK_TEXT.USER_REQ_FIELD_FAIL, SDK_ERROR_CODES.USER_REQUEST_ERROR);
                }
                break;}
            default:
                break;
        }

        // Decremented on every run, whether the request succeeded or failed.
        task.decRunCountLeft();

        // A success clears the error count, so only consecutive failures accumulate.
        if(retValue){
            task.resetErrorCounter();
        }else {
            task.addErrorCounter();
        }

        // A task without a run count limit is queued again
        if(task.getRunCountLeft() != null && task.getRunCountLeft() <= 0){
            // Example: with one run left the decrement brings it to 0, so the task is reported
            // REMOVED with a removal notice and is not queued again.
            switch (task.getTaskType()) {
                case SUBSCRIBE_FIELD:
                    updateSubscribeTaskState((LcrRequestFieldDataTask) task, FIELD_REQUEST_STATES.REMOVED);
                    notifyFieldRequestTaskRemoved(task, "Task is out of run counts");
                    break;
                default:
                    break;
            }
        }else{
            // The run time is refreshed before the task goes back into the delay queue, which
            // releases tasks according to their delay.
            task.updateRunTime();
            addTask(task);
            switch (task.getTaskType()) {
                case SUBSCRIBE_FIELD:
                    updateSubscribeTaskState((LcrRequestFieldDataTask) task, FIELD_REQUEST_STATES.QUEUED);
                    break;
                default:
                    break;
            }
        }
        device.addSDKInternalEvent(InternalEvent.EVENT_STATUS.INFO, "USER_TASK",  "Request field task end");
    }

    /**
     * The cast assumes a subscribe task, and every caller here passes only those; nothing is sent
     * when the field table or the request is null.
     */
    private void notifyFieldRequestTaskRemoved(@NonNull  LcrTask task, @NonNull  String cause){
        if( device.fields != null && ((LcrRequestFieldDataTask)task).getRequestField() != null){
            device.fields.notifyFieldDataListenersOfFieldTaskRemove(((LcrRequestFieldDataTask)task).getRequestField(),cause);
        }
    }

    private void notifyFieldRequestTaskAddFailed(@NonNull RequestField requestField, @NonNull String cause){
        if( device.fields != null){
            device.fields.notifyFieldDataListenersOfFieldTaskAddFailed(requestField, new Throwable(cause));
        }
    }

    private void notifyFieldRequestTaskAddSuccess(@NonNull RequestField requestField, @NonNull Boolean overWriteRequest){
        if( device.fields != null){
            device.fields.notifyFieldDataListenersOfFieldTaskAddSuccess(requestField, overWriteRequest);
        }
    }

    private void notifyFieldRequestTaskStateChanged(@NonNull RequestField requestField,
                                                    @NonNull FIELD_REQUEST_STATES newValue,
                                                    @NonNull FIELD_REQUEST_STATES oldValue){
        if(device.fields != null){
            device.fields.notifyFieldDataListenersOfFieldDataRequestStateChange(requestField, newValue, oldValue);
        }
    }

    private void notifyOnFieldRequestTaskFailed( @NonNull RequestField requestField, @NonNull Throwable cause){
        if( device.fields != null){
            device.fields.notifyFieldDataListenersOfFieldDataRequestFailed(requestField, cause);
        }
    }

    /**
     * Only the two field-data work ids set a callback type; other work ids, or a field id unknown
     * to the table, change nothing.
     */
    private void setDataChangedCallbackState(LCP_MSG_DEF work, Integer extraValue,  FIELD_CALLBACK_TYPE callbackType){
        switch (work){
            case GET_FIELD_DATA:
            case GET_EXTEND_FIELD_DATA:
                LcrField tmpField = device.fields.getField(extraValue);
                if(tmpField != null){
                    tmpField.setCallbackType(callbackType);
                }
                break;
            default:
                break;
        }
    }

    private void updateRelevantFields(LcrTask task){
        switch (task.taskType){
            case SUBSCRIBE_FIELD:
                for(LcrField workFieldItem: getSubscribedFieldsFromTask(task)){
                    if(workFieldItem != null){
                        device.relevantFields.checkRelevantFields(workFieldItem);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only a work id whose command is GET_FIELD yields a field; getField may return null, which
     * updateRelevantFields skips.
     */
    private List<LcrField> getSubscribedFieldsFromTask(LcrTask task){
        List<LcrField> retFields = new ArrayList<>();
        if(task.taskType.equals(TASK_TYPE.SUBSCRIBE_FIELD)){
            LcrRequestFieldDataTask subsTask = (LcrRequestFieldDataTask) task;
            Integer extraValue = subsTask.getFieldId();
            if (subsTask.getWorkId().command.equals(LCP_MESSAGE_CODES.GET_FIELD)) {
                if (extraValue != null) {
                    retFields.add(device.fields.getField(extraValue));
                }
            }
        }
        return  retFields;
    }

    @NonNull
    private String formatTaskIdString(@NonNull TASK_TYPE taskType, @NonNull String id){
       // Formatted with the default locale.
       return String.format(Locale.getDefault(), TASK_ID_FORMAT, taskType.toString(), id);
    }



}
