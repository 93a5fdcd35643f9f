/*
 * Empty view model typed to CustomerContactRepository through BaseViewModel's type parameter,
 * adding no members of its own.
 */
package com.teltavia.module_customer.search.model;

import com.teltavia.common_core.network.baseViewmodel.BaseViewModel;
import com.teltavia.module_customer.contact.repository.CustomerContactRepository;

public final class SearchCustomerViewModel extends BaseViewModel<CustomerContactRepository> {
}
