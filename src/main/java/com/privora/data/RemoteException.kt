/*
 * IOException carrying a numeric code; the optional details also become its message.
 */
package com.privora.data

import java.io.IOException

class RemoteException(val code: Int, val details: String?) : IOException(details)
