/*
 * Empty view model typed to CustomerContactRepository through BaseViewModel's type parameter, with
 * no members of its own.
 */
package com.teltavia.module_customer.label.model;

import com.teltavia.common_core.network.baseViewmodel.BaseViewModel;
import com.teltavia.module_customer.contact.repository.CustomerContactRepository;

public final class CustomerLabelViewModel extends BaseViewModel<CustomerContactRepository> {
}
