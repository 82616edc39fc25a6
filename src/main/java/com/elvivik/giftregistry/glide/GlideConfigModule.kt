package com.elvivik.giftregistry.glide

import com.bumptech.glide.annotation.GlideModule

/**
 * The Glide configuration class.
 * Utilized by the Glide Annotation Processor to update the default configuration of the glide library.
 */
@GlideModule
internal class GlideConfigModule : com.bumptech.glide.module.AppGlideModule()
