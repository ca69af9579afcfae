// Stand-in for the hidden telephony interface, written from the app's callers (PhoneReceiver reaches it by reflection).
package com.android.telephony;

import android.os.RemoteException;

public interface ITelephony {

    boolean endCall() throws RemoteException;

    void silenceRinger() throws RemoteException;
}
