/*
 * Empty ApiRepository subclass with no requests or members of its own.
 */
package com.teltavia.module_customer.search.repository;

import com.teltavia.common_core.network.repository.ApiRepository;

public final class SearchCustomerRepository extends ApiRepository {
}
