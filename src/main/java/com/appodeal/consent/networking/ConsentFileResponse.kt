package com.appodeal.consent.networking

import com.appodeal.consent.CmpType
import com.appodeal.consent.ConsentStatus

/** What the consent-file answer's headers said: the consent status and the consent platform. */
data class ConsentFileResponse(val status: ConsentStatus, val type: CmpType)
