/*
 * Checks that EntityService requests only RKL. It also checks that postProcessEntityList renames
 * RKL's code and name to GOKL, while MBPJ keeps its code and the order stays the same.
 */
package com.garvalia.brats.bus.app.rider.services;

import static org.junit.Assert.assertEquals;

import com.garvalia.brats.bus.app.rider.model.route.RoutesByEntityCodesResponse.Entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The route list asks for RKL's routes and shows that entity as GOKL; others pass through. */
public class EntityServiceTest {

    @Test
    public void relabelsOnlyTheForwardShuttleEntity() {
        assertEquals(Arrays.asList("RKL"), EntityService.getEntityCodes());

        List<Entity> entities = new ArrayList<>(Arrays.asList(
                new Entity("RKL", "Rapid KL", new ArrayList<>()),
                new Entity("MBPJ", "Petaling Jaya", new ArrayList<>())));
        List<Entity> shown = EntityService.postProcessEntityList(entities);

        // Index 0 is the RKL entry, so both its code and its display name must read GOKL.
        assertEquals("GOKL", shown.get(0).getEntityCode());
        assertEquals("GOKL", shown.get(0).getEntityName());
        assertEquals("MBPJ", shown.get(1).getEntityCode());
    }
}
