/*
 * Client entry point. It registers a key mapping, defaulting to J, that opens CollectedItemScreen.
 * It also registers a receiver that stores each KnownItemsUpdatePayload's items, discoverers and
 * border size in ClientKnownItemsCache, which the screen and its widgets read.
 */
package zenlavia.modid.client;

import com.mojang.blaze3d.platform.InputConstants;

import zenlavia.modid.KnownItemsUpdatePayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public class ZenlaViaClient implements ClientModInitializer {

    private static final KeyMapping.Category CATEGORY =
            KeyMapping.Category.register(Identifier.fromNamespaceAndPath("item-equals-border", "test"));

    public static final KeyMapping OPEN_COLLECTED_ITEMS =
            new KeyMapping("key.item-equals-border.open_collected", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_J,
                    CATEGORY);

    @Override
    public void onInitializeClient() {
        KeyMappingHelper.registerKeyMapping(OPEN_COLLECTED_ITEMS);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop drains every click queued since the last tick. Each pass opens a new screen
            // whose parent is whatever screen is current at that moment.
            while (OPEN_COLLECTED_ITEMS.consumeClick()) {
                Minecraft mc = Minecraft.getInstance();
                // Passing the current screen as parent lets onClose return to it.
                mc.gui.setScreen(new CollectedItemScreen(Component.literal("Gesammelte Items"), mc.gui.screen()));
            }
        });

        // execute hands the cache update to the client thread, the same thread on which the
        // screens read the cache while rendering.
        ClientPlayNetworking.registerGlobalReceiver(KnownItemsUpdatePayload.TYPE, (payload, context) ->
                context.client().execute(() ->
                        ClientKnownItemsCache.update(payload.items(), payload.discoverers(),
                                payload.borderSize())
                )
        );
    }
}
