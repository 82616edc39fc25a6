package com.elvivik.gram.api.rules.request

/**
 * @param channel_name defaulted to Android to not have callers worry about setting this
 */
open class EthnioQualificationRequest(val registry_id: String,
                                      val rule_name: String,
                                      val channel_name: String = "Android")
