/*
 * Gson type token carrying the generic type List<ContactEntity>, which ContactsResultRunnable
 * reads through getType to parse the contact list JSON.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.bradeno.tradedriver.contact.entity.ContactEntity;

import java.util.List;

class ContactListTypeToken extends TypeToken<List<ContactEntity>> {
    final ContactsResultRunnable runnable;

    ContactListTypeToken(ContactsResultRunnable owner) {
        this.runnable = owner;
    }
}
