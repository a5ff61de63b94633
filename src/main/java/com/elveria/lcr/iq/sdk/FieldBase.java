/*
 * Abstract base for a field that holds its numeric id, name, optional description and type. The
 * constructor sets them once, and no setters exist, so they cannot change afterwards.
 */
package com.elveria.lcr.iq.sdk;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_TYPES;

@Keep
public abstract class FieldBase {

     private Integer id;
     private FIELD_TYPES type;
     private String fieldName;
     private String description;

     /**
      * The annotations only mark expectations, and no null checks are made here.
      */
     public FieldBase(@NonNull Integer id, @NonNull String fieldName, @Nullable String description, @NonNull FIELD_TYPES type) {
         this.id = id;
         this.fieldName = fieldName;
         this.description = description;
         this.type = type;
     }

     @NonNull
     public Integer getId() { return this.id; }

     @NonNull
     public String getFieldName() { return this.fieldName; }

     @NonNull
     public String getDescription() { return this.description; }

     @NonNull
     public FIELD_TYPES getType() { return this.type; }
}
