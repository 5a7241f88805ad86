/*
 * Stand-in for the device library's app usage record (outside code that no registry serves).
 */
package com.ihs.device.common;

import android.os.Parcel;
import android.os.Parcelable;

public class HSAppUsageInfo implements Parcelable {
    public static final Creator<HSAppUsageInfo> CREATOR = new Creator<HSAppUsageInfo>() {
        @Override
        public HSAppUsageInfo createFromParcel(Parcel in) {
            return new HSAppUsageInfo(in.readString(), in.readLong());
        }

        @Override
        public HSAppUsageInfo[] newArray(int size) {
            return new HSAppUsageInfo[size];
        }
    };

    private final String packageName;
    private final long foregroundMinutes;

    public HSAppUsageInfo(String packageName, long foregroundMinutes) {
        this.packageName = packageName;
        this.foregroundMinutes = foregroundMinutes;
    }

    public String getPackageName() {
        return packageName;
    }

    /** Minutes the app was in the foreground in the scanned period. */
    public long d() {
        return foregroundMinutes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(packageName);
        out.writeLong(foregroundMinutes);
    }
}
