/*
 * Empty ApiRepository subclass that adds no requests or members of its own.
 */
package com.teltavia.module_customer.label.repository;

import com.teltavia.common_core.network.repository.ApiRepository;

public final class CustomerLabelRepository extends ApiRepository {
}
