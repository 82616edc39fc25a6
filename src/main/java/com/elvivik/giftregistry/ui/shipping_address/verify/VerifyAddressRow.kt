/*
 * Row model for one suggestion entry: a label, its address, and a selected flag that defaults to
 * the address's editable state.
 */
package com.elvivik.giftregistry.ui.shipping_address.verify

import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.ui.shipping_address.AddressDisplayModel

class VerifyAddressRow(val label: ResourceText, val addressModel: AddressDisplayModel, val selected: Boolean = addressModel.editable)
