/*
 * Draws a ConveyorItemEntity as its carried item stack and nothing else. The stack is spun around
 * Axis.f_252436_ by an angle that grows with the entity's tick count. It is then scaled to 0.75
 * and handed to the ItemRenderer in the GROUND display context. m_5478_ returns a fixed minecraft
 * white.png location.
 */
package com.zensatec.stackrefinery.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.zensatec.stackrefinery.entities.ConveyorItemEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ConveyorItemRenderer extends EntityRenderer<ConveyorItemEntity> {

    private final ItemRenderer itemRenderer;

    public ConveyorItemRenderer(EntityRendererProvider.Context context) {
        super(context);
        // The ItemRenderer is taken from the context once and reused for every render call of this
        // renderer.
        this.itemRenderer = context.m_174025_();
    }

    @Override
    public void m_7392_(ConveyorItemEntity entity, float entityYaw, float partialTick,
            PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        ItemStack stack = entity.getItemStack();
        // A stack for which m_41619_ is true draws nothing, and then super.m_7392_ is not reached
        // either.
        if (stack.m_41619_()) return;

        poseStack.m_85836_();

        // Cosmetic spin around the vertical axis
        float spin = (entity.f_19797_ + partialTick) * 3f;
        poseStack.m_252781_(Axis.f_252436_.m_252977_(spin));

        poseStack.m_85841_(0.75f, 0.75f, 0.75f);

        itemRenderer.m_269128_(stack, ItemDisplayContext.GROUND, packedLight,
                OverlayTexture.f_118083_, poseStack, bufferSource,
                entity.m_9236_(), entity.m_19879_());

        poseStack.m_85849_();
        // Runs after m_85849_, so the superclass render sees the pose as it was before the spin
        // and scale.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(ConveyorItemEntity entity) {
        return new ResourceLocation("minecraft", "textures/misc/white.png");
    }
}
