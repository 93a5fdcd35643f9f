/*
 * Final, empty subclass whose behaviour all comes from ApiRepository.
 */
package com.teltavia.module_customer.customer.repository;

import com.teltavia.common_core.network.repository.ApiRepository;

public final class CustomerInfoRepository extends ApiRepository {
}
