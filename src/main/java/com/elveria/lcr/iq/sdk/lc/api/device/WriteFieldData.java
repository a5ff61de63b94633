/*
 * Holds at most one pending user write of a device field value, reformats its text and sends it to
 * the device as an LCP message. setFieldToWrite checks the request, records the field and text and
 * marks it WAITING. runWriteProcess later formats the text by field type, queues the write message
 * and drives the state through WRITE_DATA to SUCCESS or FAILED, or to CANCELED when formatting or
 * permission fails. Each state change goes through setStatus, which notifies the device listeners
 * and, on end states, fires the success or failure callback and clears the pending request.
 * cancelWrite and releaseAllResources abort a pending write.
 */
package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.FieldItem;
import com.elveria.lcr.iq.sdk.R;
import com.elveria.lcr.iq.sdk.SDKPublishException;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.FIELD_WRITE_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LIST_ITEM_TYPES;
import com.elveria.lcr.iq.sdk.lc.api.constants.SDK_ERROR_CODES;
import com.elveria.lcr.iq.sdk.lc.api.constants.SDK_TEXT;
import com.elveria.lcr.iq.sdk.lc.interfaces.SdkDeviceListenerToService;

public class WriteFieldData extends DeviceBase {
  /**
   * Device field number whose list FORMAT_STRING value tells how many decimals a VOLUME write
   * carries.
   */
  private final Integer LCR_VOLUME_DECIMAL_FIELD_NUMBER = 39;
  /**
   * The three format strings recognised on that field map to 2, 1 and 0 decimals; any other
   * pattern is treated as 0.
   */
  private final String IDENTITY_FOR_DIVIDE_NUMBER_100 = "#0.00";
  private final String IDENTITY_FOR_DIVIDE_NUMBER_10 = "#0.0";
  private final String IDENTITY_FOR_DIVIDE_NUMBER_1 = "#0";
  /**
   * Pending write: fieldItem and data both non-null means a request is waiting; reset clears them
   * after each attempt.
   */
  private FieldItem fieldItem;
  private String data;
  private Throwable errorMessage;
  private FIELD_WRITE_STATE state = FIELD_WRITE_STATE.NONE;
  /**
   * Set by formatOutputData when it returns null, and used as the cancel reason in
   * runWriteProcess.
   */
  private String conversionErrorString;
  private final LCPFieldCommandSelector fieldCmdSelector = new LCPFieldCommandSelector();

  WriteFieldData(@NonNull Device devInstance) {
    super(devInstance);
  }

  @Override
  void releaseAllResources() {
    // Closing the device drops a pending write through the normal cancel path, so listeners get a
    // CANCELED change and a failure callback.
    cancelWrite("Field data write Canceled. Device is closing (requested by user)");
  }

  @Override
  void doConnectProcess() {
  }

  @Override
  void doDisconnectProcess() {
  }

  /**
   * Does nothing unless setFieldToWrite recorded a field and text. Every path that does run ends
   * with reset, so one call consumes the pending request whatever its outcome.
   */
  void runWriteProcess() {
    if (fieldItem != null && data != null) {
      if (this.device.userFields.getWritePermission(fieldItem)) {
        String tmp = formatOutputData();

        if (tmp != null) {
          // Any exception from building or queuing the message, or from the relevant-field check
          // after SUCCESS, is reported as FAILED with its message, plus an auto-request error
          // event to the user.
          try {
            //  Kept because the SUCCESS state resets fieldItem
            final FieldItem writtenField = fieldItem;

            //  Notify change field write state
            setWriteState(FIELD_WRITE_STATE.WRITE_DATA);

            // Notify user informational
            this.device.addUserInfoEvent(SDK_TEXT.USER_SET_FIELD);

            // Log formatted data
            this.device.addSDKInternalEvent(InternalEvent.EVENT_STATUS.INFO, SDK_TEXT.NAMES_DATA_FORMAT.msg, SDK_TEXT.DATA_FORMAT_USER_TO_SDK.msg+" [" + data + "] > [" + tmp + "]");

            //  Create LCP message to write DATA
            Integer[] convertedWriteData = device.lcpUtils.makeLCPFieldWriteMessage(fieldItem, tmp);

            //  Add LCP message to write DATA to LCR
            this.device.lcpUtils.lcpMessage(InternalEvent.EVENT_TYPES.USER_COMMAND,
                    fieldCmdSelector.getLCPMessageForSetFieldInfo(fieldItem.getId()),
                    false, null, convertedWriteData);

            //  Notify change field write state
            setWriteState(FIELD_WRITE_STATE.SUCCESS);

            //  Notify user information
            this.device.addUserInfoEvent(SDK_TEXT.USER_SET_FIELD_OK);

            //  Do check for relevant fields if needed
            this.device.relevantFields.doCheckForFieldWrite(writtenField.getId());

          } catch (Exception e) {
            //  Notify changed field write state
            setWriteState(FIELD_WRITE_STATE.FAILED, e.getLocalizedMessage());

            //  Notify user about failed event
            this.device.addUserErrorEvent(SDK_TEXT.USER_SET_FIELD_FAIL, SDK_ERROR_CODES.AUTO_REQUEST_ERROR);
          }
        } else {
          //  tmp == null - data format error
          setStatus(FIELD_WRITE_STATE.CANCELED, conversionErrorString);
        }
      } else {
        //  Field write disabled
        setStatus(FIELD_WRITE_STATE.CANCELED, "CANCELED : Device don't allow write data");
      }

      // setStatus has already reset on SUCCESS, FAILED and CANCELED, but it stores the end state
      // after that reset; this final reset leaves state NONE.
      reset();
    }
  }

  public void setFieldToWrite(@NonNull FieldItem fieldValue, @NonNull String valueString) throws SDKPublishException {
    setFieldToWrite(fieldValue, valueString, false);
  }

  /**
   * Checks run in this order: the device is free for new activity, the field is in the
   * user-writable list, overwrite is allowed, and no write is being sent. Each failure throws
   * SDKPublishException with a localized reason and leaves the pending request untouched. A null
   * allowOverwrite counts as false, and even with overwrite allowed a request in WRITE_DATA cannot
   * be replaced.
   */
  public void setFieldToWrite(@NonNull FieldItem fieldValue, @NonNull String valueString, @Nullable Boolean allowOverwrite) throws SDKPublishException {

    //  Some other activity in progress
    final String devError = this.device.allowNewUserActivity();
    if (devError != null) {
      throw new SDKPublishException(this.device.rt.get(R.string.publish_command_add_failed),
              new Throwable(this.device.rt.get(R.string.device_no_new_activities) + " (" + devError + ")"));
    }

    //  Field value is not for write
    if (!this.device.userFields.isUserFieldExistInList(fieldValue)) {
      throw new SDKPublishException(this.device.rt.get(R.string.publish_command_add_failed), new Throwable(this.device.rt.get(R.string.field_write_access_denied)));
    }

    //  Previous action for field write in progress
    if (allowOverwrite == null) {
      allowOverwrite = false;
    }

    if (!allowOverwrite && fieldItem != null) {
      throw new SDKPublishException(this.device.rt.get(R.string.publish_command_add_failed), new Throwable(this.device.rt.get(R.string.previous_operation_overwrite_not_allowed)));
    }

    //  Field write in progress
    if (fieldItem != null && state == FIELD_WRITE_STATE.WRITE_DATA) {
      throw new SDKPublishException(this.device.rt.get(R.string.publish_command_add_failed), new Throwable(this.device.rt.get(R.string.previous_operation_active)));
    }

    //  Notify About cancel old command
    if (fieldItem != null) {
      // Reports OVERWRITE for the old field and text before they are replaced, so listeners learn
      // the earlier request was dropped.
      setStatus(FIELD_WRITE_STATE.OVERWRITE);
    } else {
      setStatus(FIELD_WRITE_STATE.NONE);
    }

    //  New command recorded
    fieldItem = fieldValue;
    data = valueString;

    //  Field write request is waiting
    setStatus(FIELD_WRITE_STATE.WAITING);
  }

  private void setFieldToWriteError(FieldItem fi, String newValue, Throwable errorMessage) {
    notifyFieldWriteFailedListener(fi, newValue, errorMessage);
    notifyFieldWriteStatusChangeListener(fi, newValue, FIELD_WRITE_STATE.NONE, FIELD_WRITE_STATE.CANCELED);
  }

  /**
   * Returns null instead of throwing when the text is not a number, such as "12a"; callers turn
   * null into a cancel reason.
   */
  @Nullable
  private Double dataToDouble(String value) {
    Double d;

    try {
      d = Double.parseDouble(value);
    } catch (NumberFormatException nfe) {
      return null;
    }

    return d;
  }


  /**
   * Long parsing rejects a decimal point, so "5.0" yields null and the write is canceled.
   */
  @Nullable
  private Long dataToLong(String value) {
    Long d;

    try {
      d = Long.parseLong(value);
    } catch (NumberFormatException e) {
      return null;
    }

    return d;
  }

  //
  //  Checking for values bound to the format (decimal, etc)
  //
  @Nullable
  private String formatOutputData() {
    String tmpInputData, formatPattern;
    Long tmpInputDataLong;
    Double tmpInputDataDouble;
    conversionErrorString = "";

    // Each case returns the text to send, or null with conversionErrorString set. Numeric cases
    // first trim the text and turn commas into points, so " 3,14" becomes "3.14".
    switch (fieldItem.getType()) {
      case TEXT:
        // TEXT is passed through unchanged whether or not bounds are set.
        if (fieldItem.getMaxValue() != null && fieldItem.getMinValue() != null) {
          return data;
        } else {
          return data;
        }

      case LIST:
      case LIST600:
      case LIST1000:
        String tmpInputDataString;
        //  Data as Number
        tmpInputDataString = data.trim().replaceAll(",", ".");
        tmpInputDataLong = dataToLong(tmpInputDataString);

        // A LIST value must parse as a whole number; "2.0" fails because Long.parseLong takes no
        // decimal point.
        if (tmpInputDataLong == null) {
          conversionErrorString = "CANCELED : Invalid input value. Data is not Integer number (" + this.data + ").";
          return null;
        }

        if (fieldItem.getMaxValue() != null && fieldItem.getMinValue() != null) {
          tmpInputData = tmpInputDataString;
        } else {
          tmpInputData = tmpInputDataString;
        }
        break;

      case TIME:
        tmpInputData = data;
        break;
      case DATE:
        tmpInputData = data;
        break;
      case INTEGER:
      case LONG:
        //  Data as Number
        tmpInputDataString = data.trim().replaceAll(",", ".");
        tmpInputDataLong = dataToLong(tmpInputDataString);

        if (tmpInputDataLong == null) {
          conversionErrorString = "CANCELED : Invalid input value. Data is not Integer/Long number (" + data + ").";
          return null;
        }

        if (fieldItem.getMaxValue() != null && fieldItem.getMinValue() != null) {
          tmpInputData = tmpInputDataString;
        } else {
          tmpInputData = tmpInputDataString;
        }
        break;
      case UFLOAT:
      case SFLOAT:
      case FFLOAT:
        //  Data as Number
        tmpInputDataString = data.trim().replaceAll(",", ".");
        tmpInputDataDouble = dataToDouble(tmpInputDataString);

        // A float error falls through to the final return, so null still reaches the caller.
        if (tmpInputDataDouble == null) {
          tmpInputData = null;
          conversionErrorString = "CANCELED : Invalid input value. Data is not number (" + data + ").";
        } else {
          tmpInputData = tmpInputDataString;
        }
        break;

      case VOLUME:
        //  VOLUME scaling - device decimals to existing volume DATA
        if (!checkRelatedData()) {
          return data;
        } else {
          LcrField volDec = device.fields.getField(LCR_VOLUME_DECIMAL_FIELD_NUMBER);

          // Without a stored value on the decimal field the scale is unknown, so the write is
          // canceled.
          if (volDec.getValue() == null || volDec.getValue().length() == 0) {
            tmpInputData = null;
            conversionErrorString = "CANCELED : Can not get VOLUME decimal settings from device";
          } else {
            //  Data as Number
            tmpInputDataString = data.trim().replaceAll(",", ".");

            if (dataToDouble(tmpInputDataString) == null) {
              tmpInputData = null;
              conversionErrorString = "CANCELED : Invalid input value. Data is not number (" + data + ").";
            } else {
              int allowDecimals;
              formatPattern = volDec.getListValue(LIST_ITEM_TYPES.FORMAT_STRING);

              switch (formatPattern) {
                case IDENTITY_FOR_DIVIDE_NUMBER_1:
                  allowDecimals = 0;
                  break;
                case IDENTITY_FOR_DIVIDE_NUMBER_10:
                  allowDecimals = 1;
                  break;
                case IDENTITY_FOR_DIVIDE_NUMBER_100:
                  allowDecimals = 2;
                  break;
                default:
                  allowDecimals = 0;
                  break;
              }

              // Scaling drops the decimal point and pads or cuts the digits to the allowed count.
              // With "#0.00", "12.5" gives "1250", "3.456" gives "345" and "7" gives "700"; with
              // "#0", "3.456" gives "3".
              String[] tmpData = tmpInputDataString.split("\\.");
              int numberOfDataDecimals = 0;
              String zeroStr;

              if (allowDecimals == 0) {
                //  Device don't use decimals
                tmpInputData = tmpData[0];
              } else {
                //  Device use decimals
                if (tmpData.length > 1) {
                  //  Entered DATA contain decimals
                  numberOfDataDecimals = tmpData[1].length();
                  // Digits beyond allowDecimals are cut off, not rounded.
                  if (numberOfDataDecimals >= allowDecimals) {
                    //  Cut extra decimals
                    tmpInputData = tmpData[0] + tmpData[1].substring(0, allowDecimals);
                  } else {
                    //  fill decimal
                    zeroStr = "";
                    for (int i = 0; i < allowDecimals - numberOfDataDecimals; ++i) {
                      zeroStr += "0";
                    }
                    tmpInputData = tmpData[0] + tmpData[1] + zeroStr;
                  }
                } else {
                  //  not decimal point...
                  zeroStr = "";
                  for (int i = 0; i < allowDecimals; ++i) {
                    zeroStr += "0";
                  }
                  tmpInputData = tmpData[0] + zeroStr;
                }
              }
            }
          }
        }
        break;
      default:
        tmpInputData = data;
        break;
    }
    return tmpInputData;
  }

  @NonNull
  private Boolean checkRelatedData() {
    if (fieldItem == null) {
      return false;
    }

    device.relevantFields.checkRelevantFields(fieldItem.getId());
    return true;
  }

  private void onGetData() {
  }

  private void onSuccess() {
    notifyFieldWriteSuccessListener();
    reset();
  }

  private void onFailure() {
    notifyFieldWriteFailedListener(fieldItem, data, errorMessage);
    reset();
  }

  private void setStatus(@NonNull FIELD_WRITE_STATE newState) {
    setStatus(newState, null);
  }

  /**
   * Listeners are notified first, while fieldItem, data and the old state are still set. The
   * SUCCESS and failure handlers then fire their callbacks and reset. Only after that is state set
   * to newState, which replaces the NONE that reset left. Each failure or cancel wraps the message
   * in a new Throwable, so errorMessage holds the latest reason.
   */
  private void setStatus(@NonNull FIELD_WRITE_STATE newState, @Nullable String errorMessage) {
    //  Notify field write state changed
    notifyFieldWriteStatusChangeListener(fieldItem, data, newState, state);
    switch (newState) {
      case GET_DATA:
        onGetData();
        break;
      case SUCCESS:
        onSuccess();
        break;
      case FAILED:
      case CANCELED:
        this.errorMessage = new Throwable(errorMessage);
        onFailure();
        break;
    }
    state = newState;
  }

  /**
   * Ignored when nothing is pending. Otherwise it reports CANCELED with the cause to the failure
   * listeners and clears the request.
   */
  public void cancelWrite(@Nullable String cause) {
    if (fieldItem != null && data != null) {
      setStatus(FIELD_WRITE_STATE.CANCELED, cause);
      reset();
    }
  }

  private void reset() {
    fieldItem = null;
    data = null;
    state = FIELD_WRITE_STATE.NONE;
  }

  void setWriteState(FIELD_WRITE_STATE newState) {
    setWriteState(newState, null);
  }

  void setWriteState(FIELD_WRITE_STATE newState, String message) {
    setStatus(newState, message);
  }

  private void notifyFieldWriteStatusChangeListener(@NonNull FieldItem fi, @NonNull String newValue, @Nullable FIELD_WRITE_STATE newState, @Nullable FIELD_WRITE_STATE oldState) {
    // A change to the same state is suppressed, so repeated setStatus calls with an unchanged
    // state send nothing.
    if (newState != oldState) {
      for (SdkDeviceListenerToService l : this.device.getDeviceListener()) {
        l.onFieldWriteStatusChanged(this.device, fi, newValue, newState, oldState);
      }
    }
  }

  private void notifyFieldWriteFailedListener(@NonNull FieldItem fi, @NonNull String newValue, @Nullable Throwable err) {
    for (SdkDeviceListenerToService l : this.device.getDeviceListener()) {
      l.onFieldWriteFailed(this.device, fi, newValue, err);
    }
  }

  /**
   * Reads fieldItem and data at call time, so it must run before reset; onSuccess keeps that
   * order.
   */
  private void notifyFieldWriteSuccessListener() {
    for (SdkDeviceListenerToService l : this.device.getDeviceListener()) {
      l.onFieldWriteSuccess(this.device, fieldItem, data);
    }
  }
}
