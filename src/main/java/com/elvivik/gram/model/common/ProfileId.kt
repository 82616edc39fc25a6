package com.elvivik.gram.model.common

typealias ProfileId = String
