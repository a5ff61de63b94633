/*
 * Holds at most one pending print job for a device and sends it as an LCP PRINT message.
 * addPrintWork fills the single slot, and processWork copies it under the slot's lock, marks it
 * PRINTING, sends outside the lock and then clears it. cancelPrintWork, also used on disconnect,
 * clears the slot from outside and fails a job that is still waiting. Every step reaches the
 * device's listeners as print-state transitions plus success or failure notices.
 */
package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.SDKCommandException;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MSG_DEF;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LcpDef;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.PRINTING_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.SDK_ERROR_CODES;
import com.elveria.lcr.iq.sdk.lc.api.constants.SDK_TEXT;
import com.elveria.lcr.iq.sdk.lc.interfaces.SdkDeviceListenerToService;
import com.elveria.lcr.iq.sdk.utils.AIPLogger;

import java.util.Arrays;

public class PrinterCommand extends DeviceBase {


    /**
     * One print job; it counts as active only when id, data and a state other than NONE are all
     * set.
     */
    private class PrintWorkItem{
        public String workId = null;
        public byte[] workData = null;
        public PRINTING_STATE state = PRINTING_STATE.NONE;

        public PrintWorkItem(String workId){
            this(workId, null);
        }

        public PrintWorkItem(){
         this(null, null);
        }

        public PrintWorkItem(String workId, byte[] workData){
            this(workId, workData, PRINTING_STATE.NONE);
        }

        public PrintWorkItem(String workId, byte[] workData, PRINTING_STATE state){
            this.workId = workId;
            this.workData = workData;
            this.state = state;
        }

        void reset(){
            workId = null;
            workData = null;
            state = PRINTING_STATE.NONE;
        }

        boolean isWorkActive(){
            return workId != null && workData != null && state != PRINTING_STATE.NONE;
        }

        void setWork(String workId, byte[] data, PRINTING_STATE state){
            this.workId = workId;
            this.workData = data;
            this.state = state;
        }

    }

    private final AIPLogger logger = new AIPLogger();

    /**
     * The single job slot, also used as the lock for every read and write of its fields.
     */
    private final PrintWorkItem printWork = new PrintWorkItem();

    public PrinterCommand(@NonNull  Device device) {
        super(device);
    }

    /**
     * Clears the slot without notifying listeners, unlike cancelPrintWork.
     */
    @Override
    void releaseAllResources() {
        synchronized (printWork){
            printWork.reset();
        }
    }

    @Override
    void doConnectProcess() {
    }

    @Override
    void doDisconnectProcess() {
        cancelPrintWork("Print canceled : Device id disconnected");
    }

    /**
     * Three checks run in order, and each failure reports FAILED from NONE plus a failure notice
     * before throwing; the method returns true whenever it does not throw. Example: data one byte
     * longer than LCP_DATASIZELIMIT is rejected, data of exactly that size passes.
     */
    public Boolean addPrintWork(@NonNull String workId,@NonNull byte[] data) throws SDKCommandException {
        String devError = device.allowNewUserActivity();
        if (devError != null) {
            Throwable error = new Throwable( "CANCELED : New activities is not allowed. Cause : " + devError);
            notifyListenersOnAddPrintWorkFailure( workId, error);
            throw  new SDKCommandException(error);
        }
        if( data.length > LcpDef.LCP_DATASIZELIMIT.intValue() ){
            Throwable error = new Throwable("CANCELED : Requested print data is too big. Max print data size is (bytes) : " + LcpDef.LCP_DATASIZELIMIT);
            notifyListenersOnAddPrintWorkFailure( workId, error);
            throw  new SDKCommandException(error);
        }
        synchronized (printWork) {
            if(printWork.isWorkActive()){
                Throwable error = new Throwable("CANCELED : Print work waiting for process. Can not over write pending print work");
                notifyListenersOnAddPrintWorkFailure( workId, error);
                throw new SDKCommandException(error);
            }
            // The job stays WAITING until processWork picks it up.
            printWork.setWork(workId, data, PRINTING_STATE.WAITING);
            notifyOnPrintStateChangeListeners(workId, PRINTING_STATE.WAITING, PRINTING_STATE.NONE);
        }
        return  true;
    }

    @NonNull
    public Boolean cancelPrintWork(@NonNull String cause) {
        Boolean success = true;
        synchronized (printWork) {
            // A job already being sent is not cancelled: processWork reports how it ended.
            if( printWork.isWorkActive() && printWork.state != PRINTING_STATE.PRINTING ){
                notifyOnPrintStateChangeListeners(printWork.workId, PRINTING_STATE.FAILED, printWork.state);
                notifyOnPrintFailedListeners(printWork.workId, new Throwable( cause));
            }else{
                success = false;
            }
            printWork.reset();
        }
        return success;

    }

    private void notifyListenersOnAddPrintWorkFailure( @NonNull String workId, Throwable cause){
        notifyOnPrintStateChangeListeners( workId, PRINTING_STATE.FAILED,PRINTING_STATE.NONE);
        notifyOnPrintFailedListeners( workId, cause);
    }


    void processWork() {
        PrintWorkItem activeWork = null;
        synchronized (printWork) {
            if(printWork.isWorkActive() ){
                // The copy refers to the same data array and keeps the old state, which becomes
                // the old value of the PRINTING transition; sending from the copy outside the lock
                // lets add and cancel run meanwhile.
                activeWork = new PrintWorkItem(printWork.workId, printWork.workData, printWork.state);
                printWork.state = PRINTING_STATE.PRINTING;
            }
        }
        if(activeWork != null) {
            try {
                device.addUserInfoEvent(SDK_TEXT.USER_PRINT_COMMAND );

                notifyOnPrintStateChangeListeners(activeWork.workId, PRINTING_STATE.PRINTING, activeWork.state);

                logger.d("PrinterCommand.processwork workData:" + Arrays.toString(activeWork.workData));

                // Builds a "0x.., " entry for each byte for the debug log.
                String debugStr = "";
                for(int i =0; i < activeWork.workData.length; ++i){
                    debugStr += String.format("0x%02x, ", activeWork.workData[i] );
                }
                logger.d("PrinterCommand.processwork hex:" + debugStr);

                // An exception from the send skips the success notices and goes to the failure
                // branch.
                device.lcpUtils.lcpMessage(InternalEvent.EVENT_TYPES.USER_COMMAND,
                        LCP_MSG_DEF.PRINT, activeWork.workData);
                notifyOnPrintStateChangeListeners(activeWork.workId, PRINTING_STATE.SUCCESS, PRINTING_STATE.PRINTING);
                device.addUserInfoEvent(SDK_TEXT.USER_PRINT_COMMAND_OK );
                notifyOnPrintSuccessListeners(activeWork.workId);
            } catch (Exception ex) {
                notifyOnPrintStateChangeListeners(activeWork.workId, PRINTING_STATE.FAILED, PRINTING_STATE.PRINTING);
                notifyOnPrintFailedListeners(activeWork.workId, ex);
                device.addUserErrorEvent(SDK_TEXT.USER_PRINT_COMMAND_FAIL, SDK_ERROR_CODES.USER_REQUEST_ERROR);
            } finally {
                // The slot is cleared after success or failure, which frees it for the next
                // addPrintWork(), unless a cancel already freed it for a job added since.
                synchronized (printWork) {
                    if (printWork.state == PRINTING_STATE.PRINTING) printWork.reset();
                }
            }
        }else{

            // With no active job the slot is still cleared, dropping any partly set fields.
            synchronized (printWork) {
                printWork.reset();
            }
        }
    }


    /**
     * Listeners run on the calling thread, and from addPrintWork and cancelPrintWork while the
     * slot's lock is held.
     */
    private void notifyOnPrintStateChangeListeners(@NonNull  String  printWorkId, PRINTING_STATE newValue, PRINTING_STATE oldValue){
        for(SdkDeviceListenerToService listener : device.getDeviceListener()){
            listener.onPrintStateChange(device, printWorkId, newValue, oldValue);
        }
    }

    private void notifyOnPrintSuccessListeners(@NonNull String printWorkId){
        for(SdkDeviceListenerToService listener : device.getDeviceListener()){
            listener.onPrintSuccess(device, printWorkId);
        }
    }

    private void notifyOnPrintFailedListeners(@NonNull String printWorkId,@NonNull  Throwable cause){
        for(SdkDeviceListenerToService listener : device.getDeviceListener()){
            listener.onPrintFailed(device, printWorkId, cause);
        }
    }
}
