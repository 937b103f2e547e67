/*
 * Carries one string across a Parcel: writeToParcel writes msg and CREATOR rebuilds the object
 * from it, so the two must write and read the same fields in the same order.
 */
package com.wj.eventbus.mylibrary;

import android.os.Parcel;
import android.os.Parcelable;

/** An event's message as it crosses processes through IEventAidlInterface. */
public class IEventMsgType implements Parcelable {

    public String msg;

    public IEventMsgType(String msg) {
        this.msg = msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
    }

    public static final Creator<IEventMsgType> CREATOR = new Creator<IEventMsgType>() {
        @Override
        public IEventMsgType createFromParcel(Parcel in) {
            // A null msg is written and read back as null.
            return new IEventMsgType(in.readString());
        }

        @Override
        public IEventMsgType[] newArray(int size) {
            return new IEventMsgType[size];
        }
    };
}
