/*
 * Supplies the entity codes to request and relabels entities in a response. getEntityCodes returns
 * a new list holding only RKL on each call. postProcessEntityList changes matching entities in
 * place, passing GOKL for both overwriteEntity arguments, and returns the same list it was given.
 */
package com.garvalia.brats.bus.app.rider.services;

import com.garvalia.brats.bus.app.rider.model.route.RoutesByEntityCodesResponse;

import java.util.ArrayList;
import java.util.List;

public final class EntityService {

    /**
     * A new mutable list on each call, so a caller may add to it without affecting later calls.
     */
    public static List<String> getEntityCodes() {

        final List<String> entityCodes = new ArrayList<>();
        entityCodes.add(FORWARD_SHUTTLE_ENTITY_CODE);

        return entityCodes;
    }

    public static List<RoutesByEntityCodesResponse.Entity> postProcessEntityList(List<RoutesByEntityCodesResponse.Entity> entityList) {

        for (RoutesByEntityCodesResponse.Entity entity : entityList) {

            // The match is case-sensitive, and an entity whose code is null throws
            // NullPointerException here.
            if (entity.getEntityCode().equals(FORWARD_SHUTTLE_ENTITY_CODE)) {

                // entities of the forward shuttle service are re-labelled as GOKL
                entity.overwriteEntity(NEW_FORWARD_SHUTTLE_ENTITY_CODE, NEW_FORWARD_SHUTTLE_ENTITY_CODE);
            }
        }

        return entityList;
    }

    private static final String FORWARD_SHUTTLE_ENTITY_CODE = "RKL";
    private static final String NEW_FORWARD_SHUTTLE_ENTITY_CODE = "GOKL";

}
