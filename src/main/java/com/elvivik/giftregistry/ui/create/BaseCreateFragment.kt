package com.elvivik.giftregistry.ui.create

import com.elvivik.giftregistry.ui.common.BaseFragment

/**
 * Base of the create-flow screens.
 */
abstract class BaseCreateFragment : BaseFragment()
