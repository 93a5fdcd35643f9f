/*
 * Declares no members of its own; all behaviour comes from ApiRepository.
 */
package com.teltavia.module_login.repository;

import com.teltavia.common_core.network.repository.ApiRepository;

public final class WelcomeRepository extends ApiRepository {
}
