package com.elvivik.gram.model.common

typealias RegistryId = String
