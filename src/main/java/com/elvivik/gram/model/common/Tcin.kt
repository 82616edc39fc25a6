package com.elvivik.gram.model.common

typealias Tcin = String
