/*
 * Fills one horizontal row of the world, at depth y, with foreground blocks and matching
 * background blocks. Row 0 is grass, every fortieth row is a solid wall and rows 1 to 9 are plain
 * dirt. Deeper rows first give each cell small chances of special blocks. Otherwise a depth band
 * decides the material mix, and cells where 3D simplex noise falls at or below a cave rate rising
 * with depth are left empty. A cell the branches leave unset may then become a spike.
 */
package cz.midevio.stardustminer.game;

import cz.midevio.stardustminer.game.block.Block;
import cz.midevio.stardustminer.game.block.BlockDirt;
import cz.midevio.stardustminer.game.block.BlockGrabi;
import cz.midevio.stardustminer.game.block.BlockGrass;
import cz.midevio.stardustminer.game.block.BlockGrowingWall;
import cz.midevio.stardustminer.game.block.BlockGrowingWallDiagonalL;
import cz.midevio.stardustminer.game.block.BlockGrowingWallDiagonalR;
import cz.midevio.stardustminer.game.block.BlockHardRock;
import cz.midevio.stardustminer.game.block.BlockMarble;
import cz.midevio.stardustminer.game.block.BlockNuke;
import cz.midevio.stardustminer.game.block.BlockRock;
import cz.midevio.stardustminer.game.block.BlockSpike;
import cz.midevio.stardustminer.game.block.BlockTNT;
import cz.midevio.stardustminer.game.block.BlockVandi;
import cz.midevio.stardustminer.game.block.BlockWall;
import cz.midevio.stardustminer.game.block.back.BackBlock;

import java.util.Random;

import org.joml.SimplexNoise;

public class WorldGen
{

    public static void generate(Block[] blocks, BackBlock[] backBlocks, int y, int seed, Random rand)
    {
        // y / 20 capped at 0.35, which is reached from row 7 on, so below the dirt rows caves
        // always use the full rate.
        double caverate = Math.max(Math.min(y / 20D, 0.35D), 0D);

        for (int x = 0; x < blocks.length; x++)
        {
            // Noise is mapped from -1..1 onto 0..1, and the cell is solid only when it exceeds
            // caverate. Dividing by 10 makes nearby cells alike, while the seed picks a different
            // slice of the noise.
            double value = (SimplexNoise.noise(x / 10F, y / 10F, seed / 1000F) + 1) / 2D;

            if (y == 0)
            {
                blocks[x] = new BlockGrass();
                backBlocks[x] = BackBlock.dirt;
            }
            else if (y % 40 == 0)
            {
                blocks[x] = new BlockWall();
                backBlocks[x] = BackBlock.wall;
            }
            else if (y < 10)
            {
                backBlocks[x] = BackBlock.dirt;
                blocks[x] = new BlockDirt();
            }
            else if (rand.nextDouble() > 0.9993D)
            {
                blocks[x] = new BlockVandi();
                backBlocks[x] = BackBlock.hardrock;
            }
            else if (rand.nextDouble() > 0.9995D)
            {
                blocks[x] = new BlockGrabi();
                backBlocks[x] = BackBlock.hardrock;
            }
            else if (rand.nextDouble() > 0.9985D)
            {
                // The three growing wall kinds are equally likely: left diagonal, right diagonal,
                // or straight for 2.
                switch (rand.nextInt(3))
                {
                    case 0:
                        blocks[x] = new BlockGrowingWallDiagonalL();
                        backBlocks[x] = BackBlock.hardrock;
                        break;
                    case 1:
                        blocks[x] = new BlockGrowingWallDiagonalR();
                        backBlocks[x] = BackBlock.hardrock;
                        break;
                    default:
                        blocks[x] = new BlockGrowingWall();
                        backBlocks[x] = BackBlock.hardrock;
                        break;
                }
            }
            else if (rand.nextDouble() > 0.9966D)
            {
                blocks[x] = new BlockTNT();
                backBlocks[x] = BackBlock.hardrock;
            }
            else if (rand.nextDouble() > 0.999D)
            {
                blocks[x] = new BlockNuke();
                backBlocks[x] = BackBlock.hardrock;
            }
            else if (y < 100)
            {
                if (caverate < value)
                {
                    blocks[x] = new BlockDirt();
                }
                backBlocks[x] = BackBlock.dirt;
            }
            else if (y < 250)
            {
                if (caverate < value)
                {
                    // In solid cells, 61..99 gives 39% marble, 41..60 gives 20% rock and 0..40
                    // gives 41% dirt.
                    int rand2 = rand.nextInt(100);

                    if (rand2 > 60)
                    {
                        blocks[x] = new BlockMarble();
                    }
                    else if (rand2 > 40)
                    {
                        blocks[x] = new BlockRock();
                    }
                    else
                    {
                        blocks[x] = new BlockDirt();
                    }
                }
                backBlocks[x] = BackBlock.marble;
            }
            else if (y < 400)
            {
                if (caverate < value)
                {
                    // In solid cells: 9% marble, 40% rock, 20% hard rock and 31% dirt.
                    int rand2 = rand.nextInt(100);
                    if (rand2 > 90)
                    {
                        blocks[x] = new BlockMarble();
                    }
                    else if (rand2 > 50)
                    {
                        blocks[x] = new BlockRock();
                    }
                    else if (rand2 > 30)
                    {
                        blocks[x] = new BlockHardRock();
                    }
                    else
                    {
                        blocks[x] = new BlockDirt();
                    }
                }

                backBlocks[x] = BackBlock.rock;
            }
            else if (y < 1000)
            {
                if (caverate < value)
                {
                    // In solid cells: 4% marble, 40% rock, 30% hard rock and 26% dirt.
                    int rand2 = rand.nextInt(100);

                    if (rand2 > 95)
                    {
                        blocks[x] = new BlockMarble();
                    }
                    else if (rand2 > 55)
                    {
                        blocks[x] = new BlockRock();
                    }
                    else if (rand2 > 25)
                    {
                        blocks[x] = new BlockHardRock();
                    }
                    else
                    {
                        blocks[x] = new BlockDirt();
                    }
                }

                backBlocks[x] = BackBlock.rock;
            }
            else if (y < 2000)
            {
                if (caverate < value)
                {
                    // In solid cells: 4% marble, 25% rock, 55% hard rock and 16% dirt.
                    int rand2 = rand.nextInt(100);

                    if (rand2 > 95)
                    {
                        blocks[x] = new BlockMarble();
                    }
                    else if (rand2 > 70)
                    {
                        blocks[x] = new BlockRock();
                    }
                    else if (rand2 > 15)
                    {
                        blocks[x] = new BlockHardRock();
                    }
                    else
                    {
                        blocks[x] = new BlockDirt();
                    }
                }
                backBlocks[x] = BackBlock.hardrock;
            }
            else
            {
                // From row 2000 down there are no caves: 84% wall and 16% rock.
                int rand2 = rand.nextInt(100);

                if (rand2 > 15)
                {
                    blocks[x] = new BlockWall();
                }
                else
                {
                    blocks[x] = new BlockRock();
                }
                backBlocks[x] = BackBlock.wall;
            }

            // Only cells still null, mostly caves, get a chance of a spike: 91..99 of 100 gives
            // 9%.
            if (blocks[x] == null)
            {
                int random = rand.nextInt(100);

                if (random > 90)
                {
                    blocks[x] = new BlockSpike();
                }
            }
        }
    }

}
