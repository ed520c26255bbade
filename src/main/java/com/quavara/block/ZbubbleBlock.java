/*
 * Block whose placed instances each get their own ZbubbleBlockEntity through newBlockEntity. Using
 * it with an empty hand sends that entity to the clicking player through
 * ModPayloads.openZbubbleScreen.
 */
package com.quavara.block;

import com.quavara.ModPayloads;
import com.quavara.block.entity.ZbubbleBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ZbubbleBlock extends Block implements EntityBlock {
    public ZbubbleBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ZbubbleBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hitResult) {
        // El servidor envía al jugador los ajustes del bloque y su cliente abre la pantalla.
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer
                && level.getBlockEntity(pos) instanceof ZbubbleBlockEntity be) {
            ModPayloads.openZbubbleScreen(serverPlayer, pos, be);
        }
        // SUCCESS is returned on both sides, even when the server-side checks fail. So the click
        // counts as handled whether or not anything was sent.
        return InteractionResult.SUCCESS;
    }
}
