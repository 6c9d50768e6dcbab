/*
 * Builds three alert dialogs for permission prompts. Each method returns the builder rather than a
 * shown dialog, so callers may still adjust it and must call show() themselves. Button labels come
 * from string resources, and the caller passes in each click listener.
 */
package com.tortafen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ts.tts_touch.R;

public class DialogAgent {

    public static AlertDialog.Builder getContactPermissionDialog(Context context, int stringId, DialogInterface.OnClickListener yesClick, DialogInterface.OnClickListener noClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(stringId);
        builder.setPositiveButton(context.getString(R.string.dialog_btn_contact_permission_open_setting), yesClick);
        builder.setNegativeButton(context.getString(R.string.dialog_btn_contact_permission_cancel), noClick);
        // Not cancelable, so a back press or an outside tap cannot dismiss it; the user must pick
        // one of the two buttons.
        builder.setCancelable(false);
        return builder;
    }

    public static AlertDialog.Builder getPermissionDialog(Context context,DialogInterface.OnClickListener yesClick){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.dialog_message_get_permission));
        builder.setPositiveButton(context.getString(R.string.contiue), yesClick);
        builder.setCancelable(false);
        return builder;
    }

    public static AlertDialog.Builder getPointPermissionDialog(Context context, DialogInterface.OnClickListener yesClick){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.dialog_message_get_point_permission));
        builder.setPositiveButton(context.getString(R.string.contiue), yesClick);
        // Unlike the other two builders, this one leaves cancelability at the builder's default.
        return builder;
    }
}
